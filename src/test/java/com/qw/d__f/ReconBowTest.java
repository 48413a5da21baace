/*
 * Checks the recon bow's draw and shot and the recon arrow's glowing effect and block hit. The
 * fields build a fresh TestGame, put one bow in the player's main hand and prepare three recon
 * arrows that a test places in an inventory slot only when it wants them. shootAfter begins use,
 * runs the given updates, releases and returns the recon arrows found close to the player.
 */
package com.qw.d__f;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.qw.d__f.entities.ReconArrowEntity;

import java.util.List;

import net.minecraft.sounds.SoundEvents;
import net.minecraft.stats.Stats;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.monster.Zombie;
import net.minecraft.world.entity.projectile.AbstractArrow;
import net.minecraft.world.item.ItemStack;

import org.junit.jupiter.api.Test;

class ReconBowTest {
    private final TestGame game = new TestGame();
    /**
     * Field initializers run in declaration order, so game exists before hold is called on it.
     */
    private final ItemStack bow = game.hold(D__f.RECON_BOW.get(), 1);
    private final ItemStack arrows = new ItemStack(D__f.RECON_ARROW_ITEM.get(), 3);

    private List<ReconArrowEntity> shootAfter(int ticks) {
        game.player.useItem(InteractionHand.MAIN_HAND);
        game.run(ticks);
        game.player.releaseUsingItem();
        // Searched with no update after the release, so a new arrow is still next to the player.
        return game.level.m_45976_(ReconArrowEntity.class, game.player.m_20191_().m_82400_(2));
    }

    @Test
    void aFullDrawShootsAnArrowThatCannotBePickedUpAndUsesOneArrow() {
        game.player.m_150109_().f_35974_.set(5, arrows);
        ReconArrowEntity arrow = shootAfter(20).get(0);
        // A 20-update draw gives speed 4.1, costs the bow 1 durability and the stack 1 arrow (3 to
        // 2), and adds 1 to the player's stat for the bow.
        assertEquals(4.1, arrow.m_20184_().m_82553_(), 1e-5);
        assertEquals(AbstractArrow.Pickup.DISALLOWED, arrow.f_36705_);
        assertEquals(game.player, arrow.m_19749_());
        assertTrue(game.level.sounds.contains(SoundEvents.f_11687_));
        assertEquals(1, bow.getDamageValue());
        assertEquals(2, arrows.getCount());
        assertEquals(1, game.player.stats.get(Stats.f_12982_.m_12902_(D__f.RECON_BOW.get())));
    }

    @Test
    void drawingNeedsAnArrowOrCreativeAndAWeakPullShootsNothing() {
        game.player.useItem(InteractionHand.MAIN_HAND);
        // No arrows and not creative: use does not start, and m_6117_ stays false.
        assertFalse(game.player.m_6117_());

        game.player.m_150109_().f_35974_.set(0, arrows);
        // One update of drawing is too weak to shoot and records no stat.
        assertTrue(shootAfter(1).isEmpty());
        assertTrue(game.player.stats.isEmpty());

        game.player.m_150110_().f_35937_ = true;
        // Creative shoots after a full draw without taking an arrow, leaving 3.
        assertEquals(1, shootAfter(20).size());
        assertEquals(3, arrows.getCount());
    }

    @Test
    void theFlyingArrowMakesAllButItsOwnerGlowInABoxThatGrowsAndStopsAtTheGround() {
        Zombie edge = game.zombie(6.9, 0, 0.5);
        Zombie underground = game.zombie(2.5, -3, 0.5);
        Zombie glowingLong = game.zombie(-2, 0, 0.5);
        Zombie glowingShort = game.zombie(-2, 0, 2);
        glowingLong.m_7292_(new MobEffectInstance(MobEffects.f_19619_, 50, 0));
        glowingShort.m_7292_(new MobEffectInstance(MobEffects.f_19619_, 20, 0));
        ReconArrowEntity arrow = game.spawn(new ReconArrowEntity(game.level, game.player), 0.5, 3, 0.5);

        game.run(1);
        // Spawned with no motion, the arrow has 0.02 of downward speed after one update.
        assertEquals(-0.02, arrow.m_20184_().f_82480_, 1e-9);
        assertNull(game.player.m_21124_(MobEffects.f_19619_));
        // The 50-update glow has only ticked down to 49, while the 20-update one is replaced by
        // 100.
        assertEquals(49, glowingLong.m_21124_(MobEffects.f_19619_).m_19557_());
        assertEquals(100, glowingShort.m_21124_(MobEffects.f_19619_).m_19557_());
        game.run(3);
        assertNull(edge.m_21124_(MobEffects.f_19619_));
        game.run(1);
        // The zombie at 6.9 first glows on the fifth update as the box widens; the one at y = -3
        // stays outside it.
        assertEquals(100, edge.m_21124_(MobEffects.f_19619_).m_19557_());
        assertNull(underground.m_21124_(MobEffects.f_19619_));
    }

    @Test
    void aBlockHitRemovesTheArrow() {
        ReconArrowEntity arrow = game.spawn(new ReconArrowEntity(game.level, game.player), 0.5, 0.5, 0.5);
        arrow.m_20334_(0, -1, 0);
        game.run(1);
        assertTrue(arrow.isRemoved());
    }
}
