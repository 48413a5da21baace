/*
 * One pass over what loading the mod must produce: item stack sizes and durability, the recon
 * arrow item's id, entity type sizes, the golden boost effect id, the contents of the mod's tab
 * and of the combat tab, a new sonic trap's health and the common config.
 */
package com.qw.d__f;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;

import java.util.List;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.Item;
import net.minecraftforge.fml.ModLoadingContext;
import net.minecraftforge.fml.config.ModConfig;
import net.minecraftforge.registries.ForgeRegistries;

import org.junit.jupiter.api.Test;

import com.qw.d__f.entities.SonicTrapEntity;

class LoadTest {
    @Test
    void loaderRegistersWhatTheModDeclares() {
        TestGame game = new TestGame();
        assertEquals(16, D__f.SONIC_TRAP_SPAWNER.get().getMaxStackSize());
        assertEquals(16, D__f.GRENADE.get().getMaxStackSize());
        assertEquals(384, D__f.RECON_BOW.get().getMaxDamage());
        assertSame(D__f.RECON_ARROW_ITEM.get(), ForgeRegistries.ITEMS.entries().get(new ResourceLocation("d__f:recon_arrow")));
        assertEquals(0.2F, D__f.SONIC_TRAP.get().height);
        assertEquals(0.5F, D__f.SONIC_TRAP.get().width);
        assertEquals(0.5F, D__f.GRENADE_ENTITY.get().height);
        assertEquals(0.5F, D__f.RECON_ARROW.get().width);
        assertEquals(new ResourceLocation("d__f:golden_boost"), ForgeRegistries.MOB_EFFECTS.getKey(D__f.GOLDEN_BOOST.get()));

        // The same five items in this order must appear in D__F_TAB and in the combat tab; List
        // equality checks order too.
        List<Item> five = List.of(D__f.GOLDEN_FLOWER.get(), D__f.SONIC_TRAP_SPAWNER.get(), D__f.GRENADE.get(),
                D__f.RECON_BOW.get(), D__f.RECON_ARROW_ITEM.get());
        Registry<CreativeModeTab> tabs = Registry.builtIn(Registries.f_279569_);
        assertEquals(five, D__f.D__F_TAB.get().displayItems);
        assertEquals(five, tabs.entries().get(new ResourceLocation("combat")).displayItems);
        assertEquals(1.0F, new SonicTrapEntity(game.level).getHealth());
        // assertSame: the registered common config must be Config.SPEC itself, not an equal copy.
        assertSame(Config.SPEC, ModLoadingContext.get().configs.get(ModConfig.Type.COMMON));
    }
}
