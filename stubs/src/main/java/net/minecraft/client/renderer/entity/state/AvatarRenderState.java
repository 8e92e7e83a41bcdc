// Plain stand-in of the host (Minecraft): only what the mod calls.
package net.minecraft.client.renderer.entity.state;

public class AvatarRenderState extends HumanoidRenderState {
}
