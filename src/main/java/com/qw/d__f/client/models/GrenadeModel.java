/*
 * Builds a one-part entity model: createBodyLayer defines a single cube named body, the
 * constructor fetches that part by the same name from the baked root, and m_7695_ draws it with
 * the caller's pose, light, overlay and colour. m_6973_ leaves the part as built.
 */
package com.qw.d__f.client.models;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;
import com.qw.d__f.client.ModEntityModelLayers;

import net.minecraft.client.model.EntityModel;
import net.minecraft.client.model.geom.ModelLayerLocation;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.model.geom.PartPose;
import net.minecraft.client.model.geom.builders.CubeListBuilder;
import net.minecraft.client.model.geom.builders.LayerDefinition;
import net.minecraft.client.model.geom.builders.MeshDefinition;
import net.minecraft.world.entity.Entity;

/**
 * One box the size of the grenade's 0.5-block hitbox, standing on the entity's position, since
 * GrenadeRenderer draws it without turning it.
 */
public class GrenadeModel<T extends Entity> extends EntityModel<T> {
    public static final ModelLayerLocation LAYER_LOCATION = ModEntityModelLayers.GRENADE;
    private final ModelPart body;

    public GrenadeModel(ModelPart root) {
        // The name must match the one given in createBodyLayer.
        this.body = root.m_171324_("body");
    }

    public static LayerDefinition createBodyLayer() {
        MeshDefinition mesh = new MeshDefinition();
        // Origin (-4, 0, -4) and size 8 span x and z from -4 to 4 and y from 0 to 8; at 16 units a
        // block that is 0.5 block each way.
        mesh.m_171576_().m_171599_("body",
                CubeListBuilder.m_171558_().m_171514_(0, 0).m_171481_(-4.0F, 0.0F, -4.0F, 8.0F, 8.0F, 8.0F),
                PartPose.f_171404_);
        return LayerDefinition.m_171565_(mesh, 32, 16);
    }

    @Override
    public void m_6973_(T entity, float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch) {
        // Nothing moves.
    }

    @Override
    public void m_7695_(PoseStack poseStack, VertexConsumer buffer, int packedLight, int packedOverlay, float red, float green, float blue, float alpha) {
        // Passes every argument through unchanged, so where the cube lands depends only on the
        // PoseStack the renderer sets up.
        body.m_104306_(poseStack, buffer, packedLight, packedOverlay, red, green, blue, alpha);
    }
}
