/*
 * Registers the mod's items, entity types, effect and creative tab through four deferred
 * registers, which the constructor binds to the mod event bus, and wires three groups of event
 * handlers. ModForgeEvents listens on the game event bus: it passes each finished server tick to
 * GoldenFlower, and when a server player kills something while holding the golden boost effect, it
 * extends that boost along with related effects. The client group registers the recon bow's item
 * properties, the entity renderers and the model layer definitions. The mod-bus group supplies the
 * sonic trap's attributes. The handlers reach registry objects through get(), so they need
 * registration to have run first.
 */
package com.qw.d__f;

import com.mojang.logging.LogUtils;
import com.qw.d__f.client.ModEntityModelLayers;
import com.qw.d__f.client.Renderers.GrenadeRenderer;
import com.qw.d__f.client.Renderers.ReconArrowRenderer;
import com.qw.d__f.client.Renderers.SonicTrapRenderer;
import com.qw.d__f.client.models.GrenadeModel;
import com.qw.d__f.client.models.SonicTrapModel;
import com.qw.d__f.effect.GoldenBoostEffect;
import com.qw.d__f.entities.GrenadeEntity;
import com.qw.d__f.entities.ReconArrowEntity;
import com.qw.d__f.entities.SonicTrapEntity;
import com.qw.d__f.item.GoldenFlower;
import com.qw.d__f.item.GrenadeItem;
import com.qw.d__f.item.ReconArrowItem;
import com.qw.d__f.item.ReconBowItem;
import com.qw.d__f.item.SonicTrapSpawnerItem;

import net.minecraft.client.renderer.item.ItemProperties;
import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MobCategory;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.CreativeModeTabs;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.EntityRenderersEvent;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.BuildCreativeModeTabContentsEvent;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.entity.EntityAttributeCreationEvent;
import net.minecraftforge.event.entity.living.LivingDeathEvent;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.ModLoadingContext;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.config.ModConfig;
import net.minecraftforge.fml.event.lifecycle.FMLClientSetupEvent;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

import org.slf4j.Logger;

@Mod(D__f.MODID)
public class D__f {
    /**
     * Namespace for all four deferred registers and both annotated subscribers; it must match the
     * "d__f" namespace written into the client resource paths.
     */
    public static final String MODID = "d__f";
    public static final Logger LOGGER = LogUtils.getLogger();

    // Deferred registers
    public static final DeferredRegister<Item> ITEMS =
            DeferredRegister.create(ForgeRegistries.ITEMS, MODID);

    /**
     * Each entity type below is built lazily inside its supplier, so no builder runs until the
     * register fires on the mod bus.
     */
    public static final DeferredRegister<EntityType<?>> ENTITY_TYPES =
            DeferredRegister.create(ForgeRegistries.ENTITY_TYPES, MODID);

    public static final DeferredRegister<MobEffect> EFFECTS =
            DeferredRegister.create(ForgeRegistries.MOB_EFFECTS, MODID);

    /**
     * Takes the tab registry key directly, while the other three registers take Forge registries.
     */
    public static final DeferredRegister<CreativeModeTab> CREATIVE_MODE_TABS =
            DeferredRegister.create(Registries.f_279569_, MODID);

    // Items
    public static final RegistryObject<Item> GOLDEN_FLOWER = ITEMS.register("golden_flower",
            () -> new GoldenFlower(new Item.Properties()));

    public static final RegistryObject<Item> SONIC_TRAP_SPAWNER = ITEMS.register("sonic_trap_spawner",
            () -> new SonicTrapSpawnerItem(new Item.Properties().m_41487_(16)));

    public static final RegistryObject<Item> GRENADE = ITEMS.register("grenade",
            () -> new GrenadeItem(new Item.Properties().m_41487_(16)));

    public static final RegistryObject<Item> RECON_BOW = ITEMS.register("recon_bow",
            () -> new ReconBowItem(new Item.Properties().m_41503_(384)));

    /**
     * Passed as a constructor reference, so ReconArrowItem supplies its own properties, unlike the
     * other items, which receive an Item.Properties here.
     */
    public static final RegistryObject<Item> RECON_ARROW_ITEM = ITEMS.register("recon_arrow",
            ReconArrowItem::new);

    // Entities
    public static final RegistryObject<EntityType<SonicTrapEntity>> SONIC_TRAP = ENTITY_TYPES.register("sonic_trap",
            () -> EntityType.Builder.<SonicTrapEntity>m_20704_(SonicTrapEntity::new, MobCategory.MISC)
                    .m_20699_(0.5f, 0.2f)
                    .m_20712_("sonic_trap"));

    /**
     * Shares the name "grenade" with the item; the two do not clash because they sit in different
     * registries.
     */
    public static final RegistryObject<EntityType<GrenadeEntity>> GRENADE_ENTITY = ENTITY_TYPES.register("grenade",
            () -> EntityType.Builder.<GrenadeEntity>m_20704_(GrenadeEntity::new, MobCategory.MISC)
                    .m_20699_(0.5f, 0.5f)
                    .m_20712_("grenade"));

    /**
     * Only this builder adds the two extra integer settings (4 and 10) on top of the sizing shared
     * with the other entity types.
     */
    public static final RegistryObject<EntityType<ReconArrowEntity>> RECON_ARROW = ENTITY_TYPES.register("recon_arrow",
            () -> EntityType.Builder.<ReconArrowEntity>m_20704_(ReconArrowEntity::new, MobCategory.MISC)
                    .m_20699_(0.5f, 0.5f)
                    .m_20702_(4)
                    .m_20717_(10)
                    .m_20712_("recon_arrow"));

    // Effects
    public static final RegistryObject<MobEffect> GOLDEN_BOOST = EFFECTS.register("golden_boost",
            GoldenBoostEffect::new);

    // Creative tab
    public static final RegistryObject<CreativeModeTab> D__F_TAB = CREATIVE_MODE_TABS.register("d__f_tab",
            () -> CreativeModeTab.builder()
                    .m_257941_(Component.m_237115_("itemGroup.d__f"))
                    .m_257737_(() -> new ItemStack(GOLDEN_FLOWER.get()))
                    .m_257501_((params, output) -> {
                        // The same five items, in the same order, appear again in addCreative, so
                        // a new item has to be added in both places to show up in both tabs.
                        output.m_246326_(GOLDEN_FLOWER.get());
                        output.m_246326_(SONIC_TRAP_SPAWNER.get());
                        output.m_246326_(GRENADE.get());
                        output.m_246326_(RECON_BOW.get());
                        output.m_246326_(RECON_ARROW_ITEM.get());
                    })
                    .m_257652_());

    /**
     * The registers are bound to the mod bus before anything reads a RegistryObject; calling get()
     * before registration runs would have no value to return.
     */
    public D__f() {
        IEventBus modEventBus = FMLJavaModLoadingContext.get().getModEventBus();

        ITEMS.register(modEventBus);
        ENTITY_TYPES.register(modEventBus);
        EFFECTS.register(modEventBus);
        CREATIVE_MODE_TABS.register(modEventBus);

        // Registering an instance subscribes its non-static @SubscribeEvent methods, which is why
        // ModForgeEvents is instantiated here rather than annotated.
        MinecraftForge.EVENT_BUS.register(this);
        MinecraftForge.EVENT_BUS.register(new ModForgeEvents());
        // addCreative carries no annotation, so it is attached explicitly; the bus infers the
        // event type from its parameter.
        modEventBus.addListener(this::addCreative);

        // Registers Config.SPEC as the common-type config for this mod.
        ModLoadingContext.get().registerConfig(ModConfig.Type.COMMON, Config.SPEC);
    }

    private void addCreative(BuildCreativeModeTabContentsEvent event) {
        // Only this one tab key receives the five items; every other tab event passes through
        // unchanged.
        if (event.getTabKey() == CreativeModeTabs.f_256797_) {
            event.m_246326_(GOLDEN_FLOWER.get());
            event.m_246326_(SONIC_TRAP_SPAWNER.get());
            event.m_246326_(GRENADE.get());
            event.m_246326_(RECON_BOW.get());
            event.m_246326_(RECON_ARROW_ITEM.get());
        }
    }

    public static class ModForgeEvents {
        @SubscribeEvent
        public void onServerTick(TickEvent.ServerTickEvent event) {
            // Server ticks arrive in both a start phase and an end phase, so without this check
            // GoldenFlower would run twice per tick.
            if (event.phase == TickEvent.Phase.END) {
                GoldenFlower.onServerTick(event.getServer());
            }
        }

        @SubscribeEvent
        public void onLivingDeath(LivingDeathEvent event) {
            // Only kills whose source entity is a server player count; other killers, and deaths
            // with no source entity, are ignored.
            if (event.getSource().m_7639_() instanceof ServerPlayer player) {
                // Add +4 seconds (80 ticks) to golden boost if it exists
                MobEffectInstance goldenBoost = player.m_21124_(GOLDEN_BOOST.get());
                // Every bonus below is gated on an active golden boost, so a kill without it
                // changes nothing.
                if (goldenBoost != null) {
                    // The boost is rebuilt at amplifier 0 with the remaining duration plus 80; for
                    // example, 100 ticks left becomes 180, so consecutive kills keep stacking
                    // time.
                    MobEffectInstance newGoldenBoost = new MobEffectInstance(
                            GOLDEN_BOOST.get(),
                            goldenBoost.m_19557_() + 80,
                            0,
                            false, false, true
                    );
                    player.m_7292_(newGoldenBoost);

                    // Extend speed by 4 seconds, keeping its current level
                    MobEffectInstance currentSpeed = player.m_21124_(MobEffects.f_19596_);
                    // A missing effect counts as 0 ticks at level 0. With no speed active the
                    // result is 80 ticks at amplifier 0; with 40 ticks left at amplifier 1 it
                    // becomes 120 ticks at amplifier 1.
                    int newSpeedDuration = (currentSpeed != null ? currentSpeed.m_19557_() : 0) + 80;
                    int speedLevel = (currentSpeed != null ? currentSpeed.m_19564_() : 0);
                    MobEffectInstance speedBoost = new MobEffectInstance(
                            MobEffects.f_19596_,
                            newSpeedDuration,
                            speedLevel,
                            false, false, true
                    );
                    player.m_7292_(speedBoost);

                    // Extend saturation by 4 seconds, keeping its current level
                    MobEffectInstance currentSaturation = player.m_21124_(MobEffects.f_19618_);
                    // Same rule as speed, so saturation is created at amplifier 0 for 80 ticks
                    // when absent and otherwise lengthened by 80 ticks at its current amplifier.
                    int newSaturationDuration = (currentSaturation != null ? currentSaturation.m_19557_() : 0) + 80;
                    int saturationLevel = (currentSaturation != null ? currentSaturation.m_19564_() : 0);
                    MobEffectInstance saturationBoost = new MobEffectInstance(
                            MobEffects.f_19618_,
                            newSaturationDuration,
                            saturationLevel,
                            false, false, true
                    );
                    player.m_7292_(saturationBoost);

                    // Regeneration for 6 seconds
                    MobEffectInstance regeneration = new MobEffectInstance(
                            MobEffects.f_19605_,
                            120,
                            2
                    );
                    // Unlike the others, regeneration is not extended: each kill applies a fresh
                    // 120-tick instance at amplifier 2, built with the three-argument constructor
                    // and its default flags.
                    player.m_7292_(regeneration);
                }
            }
        }
    }

    /**
     * Loaded only on the physical client and subscribed on the mod bus, so every handler in it
     * must be static.
     */
    @Mod.EventBusSubscriber(modid = MODID, bus = Mod.EventBusSubscriber.Bus.MOD, value = Dist.CLIENT)
    public static class ClientModEvents {
        @SubscribeEvent
        public static void onClientSetup(FMLClientSetupEvent event) {
            // Register model layers
            ModEntityModelLayers.registerModelLayers();

            // enqueueWork defers the property registration to the main thread, because the client
            // setup event itself runs off that thread. The "pulling" property is 1.0 only while
            // the entity is using this exact stack, and 0.0 otherwise or when there is no entity.
            event.enqueueWork(() -> {
                // Recon Bow item properties
                ItemProperties.register(RECON_BOW.get(),
                        new ResourceLocation("pulling"),
                        (pStack, pLevel, pEntity, pSeed) ->
                                pEntity != null && pEntity.m_6117_() && pEntity.m_21211_() == pStack ? 1.0F : 0.0F);

                // "pull" is the difference between the stack's value and the entity's counter
                // divided by 20; a difference of 10 gives 0.5, and 20 gives 1.0.
                ItemProperties.register(RECON_BOW.get(),
                        new ResourceLocation("pull"),
                        (stack, level, entity, seed) -> {
                            if (entity == null) {
                                return 0.0F;
                            } else {
                                // Returns 0.0 when the entity's used stack is a different instance
                                // from the one being drawn.
                                return entity.m_21211_() != stack ? 0.0F : (stack.m_41779_() - entity.m_21212_()) / 20.0F;
                            }
                        });
            });
        }

        @SubscribeEvent
        public static void registerRenderers(EntityRenderersEvent.RegisterRenderers event) {
            // Connects each registered entity type to the constructor of its renderer.
            event.registerEntityRenderer(SONIC_TRAP.get(), SonicTrapRenderer::new);
            event.registerEntityRenderer(GRENADE_ENTITY.get(), GrenadeRenderer::new);
            event.registerEntityRenderer(RECON_ARROW.get(), ReconArrowRenderer::new);
        }

        @SubscribeEvent
        public static void registerLayerDefinitions(EntityRenderersEvent.RegisterLayerDefinitions event) {
            // The recon arrow has no entry here; its renderer extends ArrowRenderer and is given
            // no model layer.
            event.registerLayerDefinition(ModEntityModelLayers.SONIC_TRAP, SonicTrapModel::createBodyLayer);
            event.registerLayerDefinition(ModEntityModelLayers.GRENADE, GrenadeModel::createBodyLayer);
        }
    }

    /**
     * Mod bus without a side restriction, so these attributes are registered on both client and
     * server.
     */
    @Mod.EventBusSubscriber(modid = MODID, bus = Mod.EventBusSubscriber.Bus.MOD)
    public static class ModBusEvents {
        @SubscribeEvent
        public static void registerAttributes(EntityAttributeCreationEvent event) {
            // Only the sonic trap gets attributes; its renderer is a MobRenderer, and the builder
            // returned by createAttributes is finished before it is stored.
            event.put(SONIC_TRAP.get(), SonicTrapEntity.createAttributes().m_22265_());
        }
    }
}
