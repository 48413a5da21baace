/*
 * A bow that fires recon arrow entities and draws only when the main inventory holds the recon
 * arrow item, or the player is in creative mode. m_7203_ checks for ammo and starts the draw. On
 * release, m_5551_ works out draw strength from how long the bow was held and checks the ammo
 * again. On the server it then spawns an arrow that cannot be picked up, plays a sound, wears the
 * bow by one and spends one arrow from the first matching slot.
 */
package com.qw.d__f.item;

import com.qw.d__f.D__f;
import com.qw.d__f.entities.ReconArrowEntity;

import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.stats.Stats;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.projectile.AbstractArrow;
import net.minecraft.world.item.BowItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

/**
 * 侦察告密箭弓
 * 使用侦察箭物品为弹药，发射侦察箭实体。
 *
 * @see ReconArrowItem
 * @see com.qw.d__f.entities.ReconArrowEntity
 */
public class ReconBowItem extends BowItem {
    public ReconBowItem(Item.Properties properties) {
        super(properties);
    }

    @Override
    public void m_5551_(ItemStack stack, Level world, LivingEntity user, int timeLeft) {
        if (user instanceof Player player) {
            // The elapsed draw time is the 72000 use duration minus the ticks left.
            int useDuration = m_8105_(stack) - timeLeft;
            // Draw power is t = ticks / 20, then (t² + 2t) / 3, capped at 1; for example, 10 ticks
            // gives (0.25 + 1) / 3 ≈ 0.42.
            float pullProgress = m_40661_(useDuration);

            // 2 ticks gives 0.07 and 3 ticks gives about 0.11, so the bow must be drawn for at
            // least 3 ticks to shoot.
            if (pullProgress < 0.1F) {
                return;
            }

            // 查找侦察箭
            int arrowSlot = findReconArrow(player);
            // The check repeats at release because the arrows may have left the inventory during
            // the draw; in creative mode arrowSlot can stay -1, which is why spending below is
            // skipped for creative.
            if (arrowSlot < 0 && !player.m_150110_().f_35937_) {
                return; // 没有侦察箭且非创造模式，不射击
            }

            if (!world.f_46443_) {
                // 创建侦察箭
                ReconArrowEntity arrow = new ReconArrowEntity(world, player);
                // A full draw launches at 4.1 with inaccuracy 1.0.
                arrow.m_37251_(player, player.m_146909_(), player.m_146908_(),
                    0.0F, pullProgress * 4.1F, 1.0F);
                // The fired arrow can never be picked back up, so every shot uses up its arrow.
                arrow.f_36705_ = AbstractArrow.Pickup.DISALLOWED;
                world.m_7967_(arrow);

                // 发射音效
                world.m_6263_(null, player.m_20185_(), player.m_20186_(), player.m_20189_(),
                    SoundEvents.f_11687_, SoundSource.PLAYERS, 1.0F, 1.0F);

                // 消耗耐久
                stack.m_41622_(1, player, p -> p.m_21190_(player.m_7655_()));

                // 消耗箭
                if (!player.m_150110_().f_35937_) {
                    // The index comes from the main item list, and m_8020_ addresses the same slot
                    // for those indices.
                    player.m_150109_().m_8020_(arrowSlot).m_41774_(1);
                }
            }

            // The use statistic is recorded on both sides for every shot that passes the checks.
            player.m_36246_(Stats.f_12982_.m_12902_(this));
        }
    }

    private int findReconArrow(Player player) {
        // Only the main item list is scanned, so arrows in the offhand or armor slots are not
        // found; the lowest matching index wins.
        for (int i = 0; i < player.m_150109_().f_35974_.size(); i++) {
            if (player.m_150109_().f_35974_.get(i).m_150930_(D__f.RECON_ARROW_ITEM.get())) {
                return i;
            }
        }
        return -1;
    }

    @Override
    public InteractionResultHolder<ItemStack> m_7203_(Level world, Player player, InteractionHand hand) {
        ItemStack stack = player.m_21120_(hand);
        // Creative players may draw with no arrows at all.
        boolean hasArrow = findReconArrow(player) >= 0 || player.m_150110_().f_35937_;

        if (!hasArrow) {
            return InteractionResultHolder.m_19100_(stack);
        }

        // Starting the use keeps the bow drawing until release, which then calls m_5551_.
        player.m_6672_(hand);
        return InteractionResultHolder.m_19096_(stack);
    }

    @Override
    public int m_8105_(ItemStack stack) {
        // A very long use duration keeps the draw open until the player lets go.
        return 72000;
    }
}
