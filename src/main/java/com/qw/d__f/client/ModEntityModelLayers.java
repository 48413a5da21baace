/*
 * Holds the two model layer locations, sonic trap and grenade, each named "main" in the mod
 * namespace; registerLayerDefinitions in D__f attaches body layers to them. registerModelLayers
 * has an empty body and is called during client setup.
 */
package com.qw.d__f.client;

import net.minecraft.client.model.geom.ModelLayerLocation;
import net.minecraft.resources.ResourceLocation;

public class ModEntityModelLayers {
    public static final ModelLayerLocation SONIC_TRAP = new ModelLayerLocation(
            new ResourceLocation("d__f:sonic_trap"), "main");

    public static final ModelLayerLocation GRENADE = new ModelLayerLocation(
            new ResourceLocation("d__f:grenade"), "main");

    public static void registerModelLayers() {
        // Layers are registered via RegisterLayerDefinitions event
    }
}
