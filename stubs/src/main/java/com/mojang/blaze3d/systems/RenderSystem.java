// Stand-in for Mojang's RenderSystem: render state switches are no-ops without a GPU.
package com.mojang.blaze3d.systems;

public final class RenderSystem {
    private RenderSystem() {}

    public static void enableBlend() {}
}
