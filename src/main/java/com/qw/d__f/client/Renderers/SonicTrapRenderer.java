/*
 * Renders the sonic trap through MobRenderer with a fixed texture, first rotating the pose stack
 * to match the surface the trap is attached to. The direction comes from the entity's
 * getAttachDirection. All transforms are pushed before the base render and popped after it, so
 * they apply to the whole mob draw.
 */
package com.qw.d__f.client.Renderers;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.math.Axis;
import com.qw.d__f.client.models.SonicTrapModel;
import com.qw.d__f.entities.SonicTrapEntity;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.MobRenderer;
import net.minecraft.core.Direction;
import net.minecraft.resources.ResourceLocation;

public class SonicTrapRenderer extends MobRenderer<SonicTrapEntity, SonicTrapModel<SonicTrapEntity>> {
    private static final ResourceLocation TEXTURE = new ResourceLocation("d__f:textures/entity/sonic_trap.png");

    public SonicTrapRenderer(EntityRendererProvider.Context context) {
        super(context, new SonicTrapModel<>(context.m_174023_(SonicTrapModel.LAYER_LOCATION)), 0.5f);
    }

    @Override
    public void m_7392_(SonicTrapEntity entity, float entityYaw, float partialTicks, PoseStack poseStack, MultiBufferSource buffer, int packedLight) {
        Direction attachDir = entity.getAttachDirection();

        poseStack.m_85836_();

        // The switch needs a non-null direction from the entity. UP flips the model 180 degrees
        // about one axis and shifts it down 0.2, which matches the trap's 0.2 entity height. DOWN
        // draws the model as-is. Any side direction first turns it by the entity's own rotation
        // value about one axis, then tips it -90 degrees about another.
        switch (attachDir) {
            case UP:
                poseStack.m_252781_(Axis.f_252529_.m_252977_(180));
                poseStack.m_85837_(0, -0.2, 0);
                break;
            case DOWN:
                break;
            default:
                poseStack.m_252781_(Axis.f_252436_.m_252977_(entity.m_146908_()));
                poseStack.m_252781_(Axis.f_252529_.m_252977_(-90));
                break;
        }

        super.m_7392_(entity, entityYaw, partialTicks, poseStack, buffer, packedLight);

        // Popped only after super, so the base mob render happens inside the attachment transform.
        poseStack.m_85849_();
    }

    @Override
    public ResourceLocation m_5478_(SonicTrapEntity entity) {
        return TEXTURE;
    }
}
