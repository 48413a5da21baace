/*
 * Covers the golden flower on both sides: use on the server, the delayed second batch, a player
 * who leaves before it, the kill reward and use on a client level. Each test gets a fresh
 * TestGame; assertEffect looks up one effect and compares its m_19557_ duration and m_19564_
 * amplifier.
 */
package com.qw.d__f;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.Collections;

import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.monster.Zombie;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

import org.junit.jupiter.api.Test;

class GoldenFlowerTest {
    private final TestGame game = new TestGame();

    private static void assertEffect(LivingEntity entity, MobEffect effect, int duration, int amplifier) {
        // Throws NullPointerException when the effect is absent, so it suits only effects the test
        // expects to exist.
        MobEffectInstance instance = entity.m_21124_(effect);
        assertEquals(duration, instance.m_19557_());
        assertEquals(amplifier, instance.m_19564_());
    }

    @Test
    void useGivesEffectsAndTheServerGivesTheSecondBatch16TicksLater() {
        ItemStack flowers = game.hold(D__f.GOLDEN_FLOWER.get(), 2);
        game.player.useItem(InteractionHand.MAIN_HAND);
        // Two flowers so the stack can show one used instead of emptying.
        assertEquals(1, flowers.getCount());
        assertEquals(1500, game.player.m_36335_().getRemaining(D__f.GOLDEN_FLOWER.get()));
        assertEffect(game.player, D__f.GOLDEN_BOOST.get(), 500, 0);
        assertEffect(game.player, MobEffects.f_19596_, 500, 2);
        assertEffect(game.player, MobEffects.f_19605_, 500, 2);

        // At 15 updates f_19618_ is still missing; the 16th brings it at 500 and resets f_19596_
        // to 500 instead of the 484 it would have decayed to, while f_19605_ drops to 120.
        game.run(15);
        assertNull(game.player.m_21124_(MobEffects.f_19618_));
        game.run(1);
        assertEffect(game.player, MobEffects.f_19596_, 500, 2);
        assertEffect(game.player, MobEffects.f_19605_, 120, 2);
        assertEffect(game.player, MobEffects.f_19618_, 500, 0);
    }

    @Test
    void aPlayerWhoLeftGetsNoSecondBatchAndTheEntryIsDropped() {
        game.hold(D__f.GOLDEN_FLOWER.get(), 1);
        game.player.useItem(InteractionHand.MAIN_HAND);
        // Removed before the 16th update and re-placed after it; one more update still brings no
        // f_19618_, so the pending batch is not delivered late.
        game.server.m_6846_().remove(game.player);
        game.run(16);
        game.server.m_6846_().placeNewPlayer(game.player);
        game.run(1);
        assertNull(game.player.m_21124_(MobEffects.f_19618_));
    }

    @Test
    void aKillExtendsTheBoostOnlyForABoostedPlayer() {
        Zombie unrewarded = EntityType.ZOMBIE.create(game.level);
        unrewarded.m_6469_(game.player.m_269291_().playerAttack(game.player), 20);
        assertTrue(game.player.getActiveEffects().isEmpty());

        // Boost 100 at amplifier 1 plus f_19596_ at 50: the kill adds 80 to both (180 and 130),
        // drops the boost to amplifier 0 and adds f_19618_ at 80 and f_19605_ at 120.
        game.player.m_7292_(new MobEffectInstance(D__f.GOLDEN_BOOST.get(), 100, 1));
        game.player.m_7292_(new MobEffectInstance(MobEffects.f_19596_, 50, 2));
        Zombie zombie = EntityType.ZOMBIE.create(game.level);
        zombie.m_6469_(game.player.m_269291_().playerAttack(game.player), 20);
        assertEffect(game.player, D__f.GOLDEN_BOOST.get(), 180, 0);
        assertEffect(game.player, MobEffects.f_19596_, 130, 2);
        assertEffect(game.player, MobEffects.f_19618_, 80, 0);
        assertEffect(game.player, MobEffects.f_19605_, 120, 2);
    }

    @Test
    void onTheClientNothingIsUsedUpAndEightSparklesShow() {
        Level client = new Level(true);
        Player player = new Player(client);
        ItemStack flower = new ItemStack(D__f.GOLDEN_FLOWER.get());
        player.setItemInHand(InteractionHand.MAIN_HAND, flower);
        player.useItem(InteractionHand.MAIN_HAND);
        assertEquals(1, flower.getCount());
        // Eight f_123809_ particles land in the client level's particle list, while the stack and
        // effects stay untouched.
        assertEquals(8, Collections.frequency(client.particles, ParticleTypes.f_123809_));
        assertTrue(player.getActiveEffects().isEmpty());
    }
}
