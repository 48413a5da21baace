/*
 * Draws the grenade entity by rendering its baked GrenadeModel with a fixed texture, then lets the
 * base renderer do its part. The renderer object is created by registerRenderers in D__f.
 */
package com.qw.d__f.client.Renderers;

import com.mojang.blaze3d.vertex.PoseStack;
import com.qw.d__f.client.models.GrenadeModel;
import com.qw.d__f.entities.GrenadeEntity;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.entity.EntityRenderer;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.resources.ResourceLocation;

public class GrenadeRenderer extends EntityRenderer<GrenadeEntity> {
    private static final ResourceLocation TEXTURE = new ResourceLocation("d__f:textures/entity/grenade.png");
    private final GrenadeModel<GrenadeEntity> model;

    public GrenadeRenderer(EntityRendererProvider.Context context) {
        super(context);
        // The model is baked once per renderer from GrenadeModel.LAYER_LOCATION, using the
        // context's model set.
        this.model = new GrenadeModel<>(context.m_174023_(GrenadeModel.LAYER_LOCATION));
    }

    @Override
    public void m_7392_(GrenadeEntity entity, float entityYaw, float partialTicks, PoseStack poseStack, MultiBufferSource buffer, int packedLight) {
        poseStack.m_85836_();

        // The vertex buffer comes from a render type built on this renderer's own texture lookup;
        // all four colour components are 1.0, so the texture is drawn without tint.
        model.m_7695_(poseStack, buffer.m_6299_(RenderType.m_110446_(this.m_5478_(entity))), packedLight, OverlayTexture.f_118083_, 1.0F, 1.0F, 1.0F, 1.0F);

        poseStack.m_85849_();

        // The base renderer runs after the pose is popped, so it sees the pose as it was on entry.
        super.m_7392_(entity, entityYaw, partialTicks, poseStack, buffer, packedLight);
    }

    @Override
    public ResourceLocation m_5478_(GrenadeEntity entity) {
        return TEXTURE;
    }
}
