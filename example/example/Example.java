/*
 * Loads the mod for the client side, prints what it registered, then plays four server scenarios
 * and one client scenario. Each server scenario builds a fresh Example, whose constructor lays a
 * stone floor and joins one player; hold, zombie and spawn set the scene and run advances it by
 * whole server updates. The client scenario draws unspawned entities through draw and describe,
 * and reads the recon bow's pull properties while a client player holds the same bow stack the
 * server scenario wore down.
 */
package example;

import com.mojang.blaze3d.vertex.PoseStack;
import com.qw.d__f.D__f;
import com.qw.d__f.entities.GrenadeEntity;
import com.qw.d__f.entities.SonicTrapEntity;

import java.util.stream.Collectors;

import org.joml.Vector3f;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.entity.EntityRenderer;
import net.minecraft.client.renderer.item.ItemProperties;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.monster.Zombie;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.fml.ModLoader;
import net.minecraftforge.registries.ForgeRegistries;

/** The host's part: loads the mod as single-player does, then plays its jobs on a server level. */
public class Example {
    public final MinecraftServer server = new MinecraftServer();
    public final ServerLevel level = server.overworld();
    public final ServerPlayer player = new ServerPlayer(level);

    /** A server level with a stone floor whose top is y = 0, and a player standing at the origin. */
    public Example() {
        // 25 by 25 columns, x and z from -12 to 12, so the zombies placed at x = 8 and x = 11
        // start on stone.
        for (int x = -12; x <= 12; x++) {
            for (int z = -12; z <= 12; z++) {
                level.setBlock(new BlockPos(x, -1, z), BlockState.STONE);
            }
        }
        server.m_6846_().placeNewPlayer(player);
    }

    public static void main(String[] args) throws Exception {
        // Has to run first: every later line reads registries or D__f's registered objects that
        // this load fills.
        ModLoader.load(D__f.class, Dist.CLIENT);
        ForgeRegistries.ITEMS.entries().forEach((id, item) -> System.out.printf("item %s: stack %d, durability %d%n",
                id, item.getMaxStackSize(), item.getMaxDamage()));
        ForgeRegistries.ENTITY_TYPES.entries().forEach((id, type) -> System.out.printf("entity %s: %.1f x %.1f%n",
                id, type.width, type.height));
        System.out.println("effect " + ForgeRegistries.MOB_EFFECTS.getKey(D__f.GOLDEN_BOOST.get()));
        // f_279569_ keys the registry that LoadTest reads as Registry<CreativeModeTab>; each tab's
        // display items print as registry ids through name.
        Registry.builtIn(Registries.f_279569_).entries().forEach((id, tab) -> System.out.println("tab " + id
                + " (" + tab.getDisplayName().getString() + "): " + tab.displayItems.stream().map(Example::name).toList()));

        System.out.println("\n== golden flower");
        Example world = new Example();
        ServerPlayer player = world.player;
        world.hold(D__f.GOLDEN_FLOWER.get(), 1);
        player.useItem(InteractionHand.MAIN_HAND);
        System.out.println("used: " + effects(player));
        // GoldenFlowerTest sees the second batch of effects on the 16th update and not the 15th,
        // so 16 is the fewest updates that show it.
        world.run(16);
        System.out.println("16 updates later: " + effects(player));
        // Never added to the level; GoldenFlowerTest makes the same call on an unspawned zombie to
        // extend a boosted player's effects.
        Zombie zombie = EntityType.ZOMBIE.create(world.level);
        zombie.m_6469_(player.m_269291_().playerAttack(player), 20);
        System.out.println("after a kill: " + effects(player));

        System.out.println("\n== sonic trap");
        world = new Example();
        // Straight up there is no block, so per SonicTrapTest this use places nothing, keeps the
        // stack and sets no cooldown, which lets the floor attempt follow at once.
        world.player.setXRot(-90);
        world.hold(D__f.SONIC_TRAP_SPAWNER.get(), 2);
        world.player.useItem(InteractionHand.MAIN_HAND);
        System.out.println("aimed at the sky: " + world.player.message.getString());
        world.player.setXRot(90);
        world.player.useItem(InteractionHand.MAIN_HAND);
        // get(0) throws IndexOutOfBoundsException if no trap was placed.
        SonicTrapEntity trap = world.level.m_45976_(SonicTrapEntity.class, world.player.m_20191_().m_82400_(1)).get(0);
        System.out.println("aimed at the floor: trap at " + trap.m_20182_() + ", attached " + trap.getAttachDirection());
        zombie = world.zombie(8, 0, 0);
        // Moves the zombie 0.2 blocks closer per update; the loop's only exit is the trap removing
        // itself, which it does when it fires on an enemy.
        for (double x = 8; !trap.isRemoved(); x -= 0.2) {
            zombie.m_6034_(x, 0, 0);
            world.run(1);
        }
        // SonicTrapTest expects one hit to leave 20 - 8 = 12 health and f_19597_ at amplifier 1,
        // which effects prints as level 2.
        System.out.printf("the zombie walked to x = %.1f: health %.0f, %s; trap gone: %b%n",
                zombie.m_20185_(), zombie.getHealth(), effects(zombie), trap.isRemoved());

        System.out.println("\n== grenade");
        world = new Example();
        zombie = world.zombie(11, 0, 0);
        // With yaw 270, GrenadeTest's throw leaves at 0.87 per update along a direction pitched
        // 10.5 degrees above the look, which here heads toward the zombie at x = 11.
        world.player.m_146922_(270);
        world.hold(D__f.GRENADE.get(), 1);
        world.player.useItem(InteractionHand.MAIN_HAND);
        GrenadeEntity grenade = world.level.m_45976_(GrenadeEntity.class, world.player.m_20191_().m_82400_(1)).get(0);
        System.out.printf("thrown toward a zombie 11 blocks away, health %.1f%n", zombie.getHealth());
        Vec3 landed = null;
        // Read before each update, so once the removal update ends the loop, landed holds the last
        // position before the explosion.
        while (!grenade.isRemoved()) {
            landed = grenade.m_20182_();
            world.run(1);
        }
        System.out.printf("landed and exploded at %s; the zombie's health %.1f%n", landed, zombie.getHealth());

        System.out.println("\n== recon bow");
        world = new Example();
        ItemStack bow = world.hold(D__f.RECON_BOW.get(), 1);
        ItemStack arrows = new ItemStack(D__f.RECON_ARROW_ITEM.get(), 8);
        world.player.m_150109_().f_35974_.set(3, arrows);
        double[][] spots = {{6, 3}, {14, -5}, {24, 6}, {-10, 0}};
        for (double[] spot : spots) {
            world.zombie(spot[0], 0, spot[1]);
        }
        world.player.m_146922_(270);
        world.player.useItem(InteractionHand.MAIN_HAND);
        // 20 updates is ReconBowTest's full draw, which shoots at speed 4.1; a release after one
        // update shoots nothing.
        world.run(20);
        world.player.releaseUsingItem();
        // The arrow's glowing box grows while it flies; in ReconBowTest a zombie at x = 6.9 only
        // glows on the fifth update.
        world.run(5);
        for (Zombie target : world.level.m_45976_(Zombie.class, world.player.m_20191_().m_82400_(40))) {
            System.out.printf("zombie at %s glows: %b%n", target.m_20182_(), target.m_21124_(MobEffects.f_19619_) != null);
        }
        System.out.printf("bow damage %d, recon arrows left %d%n", bow.getDamageValue(), arrows.getCount());

        System.out.println("\n== client");
        Level client = new Level(true);
        Direction[] faces = {Direction.UP, Direction.WEST, Direction.DOWN};
        String[] places = {"floor", "wall", "ceiling"};
        for (int i = 0; i < 3; i++) {
            trap = new SonicTrapEntity(client);
            trap.setAttachDirection(faces[i]);
            trap.m_146922_(faces[i].m_122424_().m_122435_());
            System.out.println("sonic trap on a " + places[i] + " (" + faces[i] + " face): " + describe(draw(trap)));
        }
        System.out.println("grenade: " + describe(draw(D__f.GRENADE_ENTITY.get().create(client))));
        System.out.println("recon arrow: " + describe(draw(D__f.RECON_ARROW.get().create(client))));
        Player drawing = new Player(client);
        drawing.setItemInHand(InteractionHand.MAIN_HAND, bow);
        // With f_35937_ true the draw starts without arrows, as ReconBowTest shows; the stack
        // keeps the damage the server scenario gave it.
        drawing.m_150110_().f_35937_ = true;
        drawing.useItem(InteractionHand.MAIN_HAND);
        // ClientTest expects pulling 1 and pull 0.50 after 10 m_8119_ calls, which is the line
        // printed for 10 here.
        for (int tick = 0; tick <= 25; tick += 5) {
            System.out.printf("drawn %d ticks: pulling %.0f, pull %.2f%n", tick,
                    ItemProperties.getProperty(bow.getItem(), new ResourceLocation("pulling")).unclampedCall(bow, client, drawing, 0),
                    ItemProperties.getProperty(bow.getItem(), new ResourceLocation("pull")).unclampedCall(bow, client, drawing, 0));
            for (int i = 0; i < 5; i++) {
                drawing.m_8119_();
            }
        }
    }

    /** What the client's renderer for this entity draws, at the entity's own origin. */
    @SuppressWarnings("unchecked")
    public static MultiBufferSource draw(Entity entity) {
        // Looks the renderer up by entity type in ModLoader.RENDERERS and passes the entity's yaw
        // from m_146908_, 0 as the third argument, a fresh PoseStack and the fixed light 0xF000F0;
        // the cast to EntityRenderer<Entity> is unchecked.
        MultiBufferSource buffer = new MultiBufferSource();
        ((EntityRenderer<Entity>) ModLoader.RENDERERS.get(entity.getType()))
                .m_7392_(entity, entity.m_146908_(), 0, new PoseStack(), buffer, 0xF000F0);
        return buffer;
    }

    /**
     * For each render type, its texture and the box spanning all its vertices; min starts at
     * Float.MAX_VALUE and max at -Float.MAX_VALUE so the first vertex sets both, and a type with
     * no vertices would print those starting values.
     */
    static String describe(MultiBufferSource buffer) {
        return buffer.buffers.entrySet().stream().map(drawn -> {
            Vector3f min = new Vector3f(Float.MAX_VALUE);
            Vector3f max = new Vector3f(-Float.MAX_VALUE);
            drawn.getValue().vertices.forEach(v -> {
                min.min(v);
                max.max(v);
            });
            return String.format("%s, from (%.2f, %.2f, %.2f) to (%.2f, %.2f, %.2f)", drawn.getKey().texture(),
                    min.x, min.y, min.z, max.x, max.y, max.z);
        }).collect(Collectors.joining("; "));
    }

    /** Puts the entity at x, y, z in this level. */
    public <T extends Entity> T spawn(T entity, double x, double y, double z) {
        // The position is set before m_7967_ adds the entity; returning the argument keeps its
        // concrete type for chained calls.
        entity.m_6034_(x, y, z);
        level.m_7967_(entity);
        return entity;
    }

    public Zombie zombie(double x, double y, double z) {
        return spawn(EntityType.ZOMBIE.create(level), x, y, z);
    }

    public ItemStack hold(Item item, int count) {
        // Replaces the main hand; callers keep the returned stack to check its count or damage
        // after use.
        ItemStack stack = new ItemStack(item, count);
        player.setItemInHand(InteractionHand.MAIN_HAND, stack);
        return stack;
    }

    public void run(int ticks) {
        for (int i = 0; i < ticks; i++) {
            server.tick();
        }
    }

    static String name(Item item) {
        return ForgeRegistries.ITEMS.getKey(item).toString();
    }

    static String effects(LivingEntity entity) {
        // Effect key path, m_19557_ and, only when m_19564_ is above 0, a level of m_19564_ + 1:
        // amplifier 2 with 500 left reads as path 500 level 3, amplifier 0 as just path 500. No
        // effects gives an empty string.
        return entity.getActiveEffects().values().stream().map(e -> ForgeRegistries.MOB_EFFECTS.getKey(e.getEffect()).path()
                + " " + e.m_19557_() + (e.m_19564_() > 0 ? " level " + (e.m_19564_() + 1) : "")).collect(Collectors.joining(", "));
    }
}
