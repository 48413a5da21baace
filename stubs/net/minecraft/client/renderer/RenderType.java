// Stand-in for the game, which no registry serves.
package net.minecraft.client.renderer;

import net.minecraft.resources.ResourceLocation;

public record RenderType(ResourceLocation texture) {
    public static RenderType m_110446_(ResourceLocation texture) { return new RenderType(texture); }
}
