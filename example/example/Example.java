package example;

import com.qw.d__f.D__f;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.Registries;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.Item;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.fml.ModLoader;
import net.minecraftforge.registries.ForgeRegistries;

/** The host's part: loads the mod as single-player does, then plays its jobs on a server level. */
public class Example {
    public static void main(String[] args) throws Exception {
        ModLoader.load(D__f.class, Dist.CLIENT);
        ForgeRegistries.ITEMS.entries().forEach((id, item) -> System.out.printf("item %s: stack %d, durability %d%n",
                id, item.getMaxStackSize(), item.getMaxDamage()));
        ForgeRegistries.ENTITY_TYPES.entries().forEach((id, type) -> System.out.printf("entity %s: %.1f x %.1f%n",
                id, type.width, type.height));
        System.out.println("effect " + ForgeRegistries.MOB_EFFECTS.getKey(D__f.GOLDEN_BOOST.get()));
        Registry.builtIn(Registries.f_279569_).entries().forEach((id, tab) -> System.out.println("tab " + id
                + " (" + tab.getDisplayName().getString() + "): " + tab.displayItems.stream().map(Example::name).toList()));
    }

    static String name(Item item) {
        return ForgeRegistries.ITEMS.getKey(item).toString();
    }
}
