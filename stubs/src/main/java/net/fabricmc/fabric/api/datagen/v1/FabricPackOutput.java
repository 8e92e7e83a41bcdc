// Plain stand-in of the host (Fabric API): only what the mod calls.
package net.fabricmc.fabric.api.datagen.v1;

import java.nio.file.Path;

public class FabricPackOutput {
    private final Path outputFolder;

    public FabricPackOutput(Path outputFolder) {
        this.outputFolder = outputFolder;
    }

    public Path getOutputFolder() {
        return outputFolder;
    }
}
