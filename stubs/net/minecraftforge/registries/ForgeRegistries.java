// Stand-in for the game, which no registry serves.
package net.minecraftforge.registries;

import net.minecraft.core.Registry;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.item.Item;

/**
 * Plain built-in registries here, not the game's Forge registry wrappers.
 */
public class ForgeRegistries {
    public static final Registry<Item> ITEMS = Registry.builtIn("item");
    public static final Registry<EntityType<?>> ENTITY_TYPES = Registry.builtIn("entity_type");
    public static final Registry<MobEffect> MOB_EFFECTS = Registry.builtIn("mob_effect");
}
