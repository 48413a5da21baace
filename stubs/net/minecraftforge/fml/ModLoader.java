// Stand-in for the game, which no registry serves.
package net.minecraftforge.fml;

import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Pattern;

import net.minecraft.client.model.geom.ModelLayerLocation;
import net.minecraft.client.model.geom.builders.LayerDefinition;
import net.minecraft.client.renderer.entity.EntityRenderer;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.CreativeModeTabs;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.EntityRenderersEvent;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.BuildCreativeModeTabContentsEvent;
import net.minecraftforge.event.entity.EntityAttributeCreationEvent;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.FMLClientSetupEvent;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegisterEvent;

// What Forge does at start for one mod, on one dist.
public class ModLoader {
    // The client's renderer for each entity type.
    public static final Map<EntityType<?>, EntityRenderer<?>> RENDERERS = new LinkedHashMap<>();

    public static Object load(Class<?> modClass, Dist dist) throws Exception {
        String modId = modClass.getAnnotation(Mod.class).value();
        try (InputStream toml = modClass.getResourceAsStream("/META-INF/mods.toml")) {
            String text = toml == null ? "" : new String(toml.readAllBytes(), StandardCharsets.UTF_8);
            if (!Pattern.compile("modId\\s*=\\s*\"" + Pattern.quote(modId) + "\"").matcher(text).find()) {
                throw new IllegalStateException("META-INF/mods.toml names no mod " + modId);
            }
        }
        IEventBus modBus = new IEventBus();
        FMLJavaModLoadingContext.get().setModEventBus(modBus);
        Object mod = modClass.getConstructor().newInstance();
        // Only classes nested directly in the mod class are scanned, while Forge finds subscribers
        // anywhere in the mod.
        for (Class<?> subscriber : modClass.getDeclaredClasses()) {
            Mod.EventBusSubscriber annotation = subscriber.getAnnotation(Mod.EventBusSubscriber.class);
            if (annotation != null && annotation.modid().equals(modId) && List.of(annotation.value()).contains(dist)) {
                (annotation.bus() == Mod.EventBusSubscriber.Bus.MOD ? modBus : MinecraftForge.EVENT_BUS).register(subscriber);
            }
        }

        Registry<CreativeModeTab> tabs = Registry.builtIn(Registries.f_279569_);
        // Combat is the only vanilla tab here, so no contents event fires for other vanilla tabs.
        tabs.register(CreativeModeTabs.f_256797_.location(), CreativeModeTab.builder().m_257941_(Component.m_237115_("itemGroup.combat")).m_257652_());
        // Only these four registries get a RegisterEvent, while Forge posts one for every
        // registry.
        for (Registry<?> registry : List.of(ForgeRegistries.ITEMS, ForgeRegistries.ENTITY_TYPES, ForgeRegistries.MOB_EFFECTS, tabs)) {
            modBus.post(new RegisterEvent(registry.key));
        }
        modBus.post(new EntityAttributeCreationEvent());
        tabs.entries().forEach((id, tab) -> {
            tab.buildContents();
            modBus.post(new BuildCreativeModeTabContentsEvent(tab, ResourceKey.m_135785_(Registries.f_279569_, id)));
        });

        if (dist == Dist.CLIENT) {
            EntityRenderersEvent.RegisterLayerDefinitions layers = new EntityRenderersEvent.RegisterLayerDefinitions();
            modBus.post(layers);
            EntityRenderersEvent.RegisterRenderers renderers = new EntityRenderersEvent.RegisterRenderers();
            modBus.post(renderers);
            Map<ModelLayerLocation, LayerDefinition> definitions = new HashMap<>();
            layers.layers.forEach((layer, definition) -> definitions.put(layer, definition.get()));
            EntityRendererProvider.Context context = new EntityRendererProvider.Context(definitions);
            renderers.renderers.forEach((type, provider) -> RENDERERS.put(type, provider.create(context)));
            FMLClientSetupEvent setup = new FMLClientSetupEvent();
            modBus.post(setup);
            setup.work.forEach(Runnable::run);
        }
        return mod;
    }
}
