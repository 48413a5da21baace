/*
 * Renders the recon arrow with the standard arrow renderer, only swapping in the mod's texture at
 * textures/entity/projectiles/recon_arrow.png in the d__f namespace.
 */
package com.qw.d__f.client.Renderers;

import com.qw.d__f.entities.ReconArrowEntity;

import net.minecraft.client.renderer.entity.ArrowRenderer;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.resources.ResourceLocation;

public class ReconArrowRenderer extends ArrowRenderer<ReconArrowEntity> {
    public static final ResourceLocation TEXTURE = new ResourceLocation("d__f", "textures/entity/projectiles/recon_arrow.png");

    public ReconArrowRenderer(EntityRendererProvider.Context context) {
        super(context);
    }

    @Override
    public ResourceLocation m_5478_(ReconArrowEntity entity) {
        return TEXTURE;
    }
}
