// Plain stand-in of the host (Mojang libraries): only what the mod calls.
package com.mojang.blaze3d.pipeline;

public record RenderPipeline(String name) {
}
