/*
 * Checks placement of the sonic trap, what triggers it and what breaks it. trapAt spawns a trap
 * 0.05 above the floor, owned by the game's player and tagged with that player's team. Triggering
 * is checked on tenth updates, when a trap hits an enemy and takes nearby traps with it, while
 * owners, teammates, creative and spectator players, other traps and a zombie dealt its full
 * health leave it unfired.
 */
package com.qw.d__f;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.qw.d__f.entities.GrenadeEntity;
import com.qw.d__f.entities.SonicTrapEntity;

import java.util.Optional;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.monster.Zombie;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.scores.Team;

import org.junit.jupiter.api.Test;

class SonicTrapTest {
    private final TestGame game = new TestGame();

    private SonicTrapEntity trapAt(double x, double z) {
        SonicTrapEntity trap = game.spawn(new SonicTrapEntity(game.level), x, 0.05, z);
        // Owner and team come from the same player; tests that need a team set it on the player
        // before calling this.
        trap.setOwner(game.player);
        trap.setOwnerTeam(game.player);
        return trap;
    }

    @Test
    void placementOnAWallFaceKeepsOwnerTeamAndFaceThroughSaveAndLoad() {
        game.level.setBlock(new BlockPos(2, 1, 0), BlockState.STONE);
        game.player.setTeam(new Team("red"));
        game.player.m_6034_(0.5, 0, 0.5);
        game.player.m_146922_(270);
        ItemStack spawners = game.hold(D__f.SONIC_TRAP_SPAWNER.get(), 2);
        assertEquals(InteractionResult.CONSUME, game.player.useItem(InteractionHand.MAIN_HAND).result());

        SonicTrapEntity trap = game.level.m_45976_(SonicTrapEntity.class, game.player.m_20191_().m_82400_(3)).get(0);
        // The stone face at x = 2 less 0.05 gives 1.95; the height is the player's m_20188_, the
        // face WEST and the yaw 270.
        assertEquals(1.95, trap.m_20185_(), 1e-6);
        assertEquals(game.player.m_20188_(), trap.m_20186_(), 1e-6);
        assertEquals(Direction.WEST, trap.getAttachDirection());
        assertEquals(270, trap.m_146908_());
        assertEquals(1, spawners.getCount());
        // A 60-update cooldown; after run(60) it is over and the creative use leaves the count at
        // 1.
        assertEquals(60, game.player.m_36335_().getRemaining(D__f.SONIC_TRAP_SPAWNER.get()));
        assertTrue(game.level.sounds.contains(SoundEvents.f_11887_));

        CompoundTag tag = new CompoundTag();
        trap.m_7380_(tag);
        SonicTrapEntity loaded = new SonicTrapEntity(game.level);
        // Read into a fresh trap: owner UUID, team name and attach face all come back from the
        // tag.
        loaded.m_7378_(tag);
        assertEquals(Optional.of(game.player.m_20148_()), loaded.getOwnerUUID());
        assertEquals("red", loaded.getOwnerTeamName());
        assertEquals(Direction.WEST, loaded.getAttachDirection());

        game.run(60);
        game.player.m_150110_().f_35937_ = true;
        game.player.useItem(InteractionHand.MAIN_HAND);
        assertEquals(1, spawners.getCount());
    }

    @Test
    void aimingAtNothingUsesNothingAndSaysSo() {
        game.player.setXRot(-90);
        ItemStack spawner = game.hold(D__f.SONIC_TRAP_SPAWNER.get(), 1);
        // FAIL uses nothing and sets no cooldown; the player only gets the message.
        assertEquals(InteractionResult.FAIL, game.player.useItem(InteractionHand.MAIN_HAND).result());
        assertEquals(1, spawner.getCount());
        assertEquals(0, game.player.m_36335_().getRemaining(D__f.SONIC_TRAP_SPAWNER.get()));
        assertEquals("前方没有方块，无法放置陷阱", game.player.message.getString());
        assertTrue(game.level.getAllEntities().stream().noneMatch(e -> e instanceof SonicTrapEntity));
    }

    @Test
    void everyTenthUpdateTheTrapHitsAnEnemyAndTakesNearbyTrapsWithIt() {
        Zombie zombie = game.zombie(3, 0, 0);
        SonicTrapEntity trap = trapAt(0, 0);
        SonicTrapEntity near = trapAt(1.5, 0);
        SonicTrapEntity far = trapAt(9, 0);
        // Nothing on updates 1 to 9; the 10th deals 8 (20 to 12) with damage msgId sonic_trap and
        // f_19597_ for 40 at amplifier 1.
        game.run(9);
        assertEquals(20, zombie.getHealth());
        game.run(1);
        assertEquals(12, zombie.getHealth());
        assertEquals("sonic_trap", zombie.lastDamageSource.type().msgId());
        assertEquals(40, zombie.m_21124_(MobEffects.f_19597_).m_19557_());
        assertEquals(1, zombie.m_21124_(MobEffects.f_19597_).m_19564_());
        // The firing trap and the one 1.5 away are removed; the one at 9 is not.
        assertTrue(trap.isRemoved() && near.isRemoved());
        assertFalse(far.isRemoved());
    }

    @Test
    void theOwnerTeammatesCreativeAndSpectatorPlayersTrapsAndTheDyingNeverTriggerIt() {
        game.player.setTeam(new Team("red"));
        SonicTrapEntity trap = trapAt(0, 0);
        // Teammate, creative player, spectator, another trap and a zombie dealt 20, all within 3
        // blocks, leave the trap unfired after 10 updates.
        game.spawn(new ServerPlayer(game.level), 1, 0, 0).setTeam(new Team("red"));
        game.spawn(new ServerPlayer(game.level), 0, 0, 1).m_150110_().f_35937_ = true;
        game.spawn(new ServerPlayer(game.level), 0, 0, -1).spectator = true;
        trapAt(3, 0);
        Zombie dying = game.zombie(0, 0, 2);
        dying.m_6469_(dying.m_269291_().m_269093_(null), 20);
        game.run(10);
        assertFalse(trap.isRemoved());

        ServerPlayer stranger = game.spawn(new ServerPlayer(game.level), -2, 0, 0);
        // A player on no team 2 blocks away is hit for 8 on the 20th update.
        game.run(10);
        assertEquals(12, stranger.getHealth());
    }

    @Test
    void onlyAPlayerOrAPlayersProjectileCanBreakIt() {
        SonicTrapEntity trap = trapAt(0, 0);
        Zombie zombie = EntityType.ZOMBIE.create(game.level);
        // A zombie's arrow source and a source made by m_269093_ with null both return false and
        // leave the trap standing.
        assertFalse(trap.m_6469_(zombie.m_269291_().arrow(zombie, zombie), 5));
        assertFalse(trap.m_6469_(trap.m_269291_().m_269093_(null), 5));
        assertFalse(trap.isRemoved());

        assertTrue(trap.m_6469_(game.player.m_269291_().playerAttack(game.player), 5));
        assertTrue(trap.isRemoved());
        SonicTrapEntity other = trapAt(2, 0);
        GrenadeEntity grenade = new GrenadeEntity(game.level, game.player);
        // A source from a grenade owned by the player counts like the player's own attack, even
        // though the grenade was never spawned.
        assertTrue(other.m_6469_(grenade.m_269291_().arrow(grenade, grenade), 5));
        assertTrue(other.isRemoved());
    }
}
