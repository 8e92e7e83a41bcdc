// Plain stand-in of the host (Minecraft): only what the mod calls.
package net.minecraft.server;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.server.level.ServerPlayer;

/**
 * The integrated server: it runs each task at once, on the calling thread.
 */
public class MinecraftServer {
    public final List<ServerPlayer> players = new ArrayList<>();

    public void execute(Runnable task) {
        task.run();
    }
}
