// Stand-in for the game, which no registry serves.
package net.minecraft.client.model.geom;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import java.util.List;
import java.util.Map;
import java.util.Objects;

public class ModelPart {
    private final List<float[]> boxes;
    private final PartPose pose;
    private final Map<String, ModelPart> children;

    public ModelPart(List<float[]> boxes, PartPose pose, Map<String, ModelPart> children) {
        this.boxes = boxes;
        this.pose = pose;
        this.children = children;
    }

    public ModelPart m_171324_(String name) {
        // A missing child throws NullPointerException here, where the game throws
        // NoSuchElementException.
        return Objects.requireNonNull(children.get(name), "Can't find part " + name);
    }

    public void m_104306_(PoseStack poseStack, VertexConsumer buffer, int packedLight, int packedOverlay, float red, float green, float blue, float alpha) {
        poseStack.m_85836_();
        // Offsets only; the game also rotates, skips hidden parts and applies colour.
        poseStack.m_85837_(pose.x() / 16, pose.y() / 16, pose.z() / 16);
        // Each box is x, y, z, width, height, depth in 1/16 block; its eight corners are drawn.
        for (float[] box : boxes) {
            for (int corner = 0; corner < 8; corner++) {
                buffer.vertex(poseStack.last(), (box[0] + (corner & 1) * box[3]) / 16,
                        (box[1] + (corner >> 1 & 1) * box[4]) / 16, (box[2] + (corner >> 2) * box[5]) / 16);
            }
        }
        for (ModelPart child : children.values()) {
            child.m_104306_(poseStack, buffer, packedLight, packedOverlay, red, green, blue, alpha);
        }
        poseStack.m_85849_();
    }
}
