// Stand-in for the game, which no registry serves.
package net.minecraft.client.renderer.entity;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import org.joml.Matrix4f;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.world.entity.projectile.AbstractArrow;

public abstract class ArrowRenderer<T extends AbstractArrow> extends EntityRenderer<T> {
    protected ArrowRenderer(EntityRendererProvider.Context context) { super(context); }

    @Override
    public void m_7392_(T entity, float entityYaw, float partialTicks, PoseStack poseStack, MultiBufferSource buffer, int packedLight) {
        // One flat quad, half a block long.
        VertexConsumer consumer = buffer.m_6299_(RenderType.m_110446_(m_5478_(entity)));
        // The arrow's yaw and pitch are not applied here, though the game turns the quads by them.
        Matrix4f pose = poseStack.last();
        consumer.vertex(pose, 0, -0.1F, -0.25F);
        consumer.vertex(pose, 0, 0.1F, -0.25F);
        consumer.vertex(pose, 0, 0.1F, 0.25F);
        consumer.vertex(pose, 0, -0.1F, 0.25F);
    }
}
