// Stand-in for com.mojang.blaze3d.systems.RenderSystem: does nothing.
package com.mojang.blaze3d.systems;

public final class RenderSystem {
    /**
     * Blending is left off here; the real call enables it.
     */
    public static void enableBlend() {}

    public static void defaultBlendFunc() {}

    public static void setShaderColor(float r, float g, float b, float a) {}
}
