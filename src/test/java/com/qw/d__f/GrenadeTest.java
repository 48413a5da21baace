/*
 * Checks the grenade's throw, its bounces, stops and push-out against the stone floor and walls,
 * entity hits, and the fuse and explosion. grenade spawns a GrenadeEntity owned by the game's
 * player at a point with a given motion, and assertMotion compares each axis within 1e-9. Expected
 * motions include the per-update 0.99 drag and 0.03 gravity, so a hit with no vertical speed ends
 * at y motion -0.03.
 */
package com.qw.d__f;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.qw.d__f.entities.GrenadeEntity;

import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.monster.Zombie;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;

import org.junit.jupiter.api.Test;

class GrenadeTest {
    private final TestGame game = new TestGame();

    private GrenadeEntity grenade(double x, double y, double z, Vec3 motion) {
        GrenadeEntity grenade = game.spawn(new GrenadeEntity(game.level, game.player), x, y, z);
        grenade.m_20256_(motion);
        return grenade;
    }

    private static void assertMotion(double x, double y, double z, GrenadeEntity grenade) {
        Vec3 motion = grenade.m_20184_();
        assertEquals(x, motion.f_82479_, 1e-9);
        assertEquals(y, motion.f_82480_, 1e-9);
        assertEquals(z, motion.f_82481_, 1e-9);
    }

    @Test
    void throwingSpawnsAGrenadeAimedHigherAndUsesOneUnlessCreative() {
        game.player.m_146922_(270);
        ItemStack grenades = game.hold(D__f.GRENADE.get(), 2);
        game.player.useItem(InteractionHand.MAIN_HAND);
        // Index 1 relies on the player being the level's first entity and the thrown grenade the
        // next.
        GrenadeEntity grenade = (GrenadeEntity) game.level.getAllEntities().get(1);
        Vec3 expected = Vec3.directionFromRotation(-10.5F, 270).m_82490_(0.87F);
        assertMotion(expected.f_82479_, expected.f_82480_, expected.f_82481_, grenade);
        assertEquals(game.player, grenade.m_19749_());
        assertTrue(game.level.sounds.contains(SoundEvents.f_12473_));
        assertEquals(1, grenades.getCount());
        // A 30-update cooldown; after run(30) it is over, and the creative use leaves the count at
        // 1.
        assertEquals(30, game.player.m_36335_().getRemaining(D__f.GRENADE.get()));

        game.run(30);
        game.player.m_150110_().f_35937_ = true;
        game.player.useItem(InteractionHand.MAIN_HAND);
        assertEquals(1, grenades.getCount());
    }

    @Test
    void aFloorHitReboundsOrStopsAndHangsUntilTheBlockBelowGoes() {
        GrenadeEntity bouncing = grenade(0.5, 0.3, 0.5, new Vec3(0.3, -0.5, 0));
        GrenadeEntity resting = grenade(2.5, 0.03, 2.5, new Vec3(0, -0.05, 0));
        game.run(1);
        // Bouncing: x keeps 31% and y reverses at 32%, both times 0.99, then gravity: 0.3 * 0.31 *
        // 0.99 = 0.09207 and 0.5 * 0.32 * 0.99 - 0.03 = 0.1284. Resting: 0.05 down from 0.03 above
        // the floor stops dead.
        assertMotion(0.3 * 0.31 * 0.99, 0.5 * 0.32 * 0.99 - 0.03, 0, bouncing);
        assertMotion(0, 0, 0, resting);
        game.run(5);
        // Stays at 0.03 through five more updates, then falls below 0 once block (2, -1, 2) under
        // it is air.
        assertEquals(0.03, resting.m_20186_(), 1e-9);

        game.level.setBlock(new BlockPos(2, -1, 2), BlockState.AIR);
        game.run(5);
        assertTrue(resting.m_20186_() < 0);
    }

    @Test
    void aWallHitReversesTheNormalSpeedAtThirtyPercentAndKeepsFivePercentAlongIt() {
        game.level.setBlock(new BlockPos(2, 0, 0), BlockState.STONE);
        // Moving 0.4 from x = 1.7 reaches the stone at x = 2: x reverses at 30% (-0.4 * 0.3 * 0.99
        // = -0.1188) and z keeps 5% (0.3 * 0.05 * 0.99 = 0.01485).
        GrenadeEntity grenade = grenade(1.7, 0.5, 0.5, new Vec3(0.4, 0, 0.3));
        game.run(1);
        assertMotion(-0.4 * 0.3 * 0.99, -0.03, 0.3 * 0.05 * 0.99, grenade);
    }

    @Test
    void anEntityHitPutsItHalfTheEntityAndAFifthFurtherAndStopsIt() {
        Zombie zombie = game.zombie(3.5, 0, 0.5);
        GrenadeEntity grenade = grenade(2.5, 0.5, 0.5, new Vec3(0.5, 0, 0));
        game.run(1);
        // Stops at x = 3.0, short of the zombie at 3.5, with horizontal motion zeroed, and the hit
        // deals no damage.
        assertEquals(3.0, grenade.m_20185_(), 1e-6);
        assertMotion(0, -0.03, 0, grenade);
        assertEquals(20, zombie.getHealth());
    }

    @Test
    void aGrenadeOverlappingABlockIsPushedOut() {
        game.level.setBlock(new BlockPos(0, 1, 0), BlockState.STONE);
        GrenadeEntity grenade = grenade(0.5, 0.9, 0.5, Vec3.f_82478_);
        game.run(1);
        // Starting at y 0.9 it reaches into the stone at y 1 to 2; one update must leave its box
        // clear of that cube.
        assertFalse(grenade.m_20191_().m_82381_(new AABB(0, 1, 0, 1, 2, 1)));
    }

    @Test
    void theFuseSurvivesSaveAndLoadAndTheExplosionFallsOffWithDistance() {
        GrenadeEntity thrown = grenade(0.5, 0, 0.5, Vec3.f_82478_);
        thrown.m_20242_(true);
        game.run(10);
        CompoundTag tag = new CompoundTag();
        thrown.m_7380_(tag);
        thrown.m_146870_();
        GrenadeEntity grenade = grenade(0.5, 0, 0.5, Vec3.f_82478_);
        grenade.m_7378_(tag);
        grenade.m_20242_(true);

        Zombie[] zombies = new Zombie[4];
        double[] distances = {0, 2.5, 5, 5.5};
        for (int i = 0; i < 4; i++) {
            zombies[i] = game.zombie(0.5, 0, 0.5 + distances[i]);
        }
        // With 10 updates before the save, the loaded grenade survives 49 more and goes on the
        // 50th, so the saved fuse carries over.
        game.run(49);
        assertFalse(grenade.isRemoved());
        game.run(1);
        assertTrue(grenade.isRemoved());
        assertEquals(0, zombies[0].getHealth());
        // Zombies 0, 2.5, 5 and 5.5 away along z: 0 health, 20 - 22 * sqrt(0.5), about 4.44, then
        // 19.8, and untouched at 5.5.
        assertEquals(20 - 22 * Math.sqrt(0.5), zombies[1].getHealth(), 1e-4);
        assertEquals(19.8, zombies[2].getHealth(), 1e-6);
        assertEquals(20, zombies[3].getHealth());
        assertTrue(game.level.sounds.contains(SoundEvents.f_11913_));
        assertTrue(game.level.particles.contains(ParticleTypes.f_123812_));
    }
}
