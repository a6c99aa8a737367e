// Stand-in for Minecraft's MultiBufferSource: vertex buffers per render type (nothing is drawn).
package net.minecraft.client.renderer;

@FunctionalInterface
public interface MultiBufferSource {
    Object getBuffer(RenderType type);
}
