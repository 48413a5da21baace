/*
 * Throws the held grenade: on the server a grenade entity is spawned, launched slightly above the
 * look direction and followed by a throw sound. On both sides a non-creative player loses one item
 * and the item goes on a 30-tick cooldown.
 */
package com.qw.d__f.item;

import com.qw.d__f.entities.GrenadeEntity;

import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

/**
 * 手雷物品
 * 右键投掷
 *
 * @see GrenadeEntity
 */
public class GrenadeItem extends Item {
    public GrenadeItem(Properties properties) {
        super(properties);
    }

    @Override
    public InteractionResultHolder<ItemStack> m_7203_(Level world, Player player, InteractionHand hand) {
        ItemStack stack = player.m_21120_(hand);

        if (!world.f_46443_) {
            // 创建手雷实体
            GrenadeEntity grenade = new GrenadeEntity(world, player);
            // 手雷向斜上方抛出（抬头 10.5 度）
            float throwPitch = Math.max(-90.0F, player.m_146909_() - 10.5F);
            // Negative pitch points upward, so subtracting 10.5 tilts the throw up: looking level
            // (0) gives -10.5, while looking at -85 clamps to -90. The throw uses speed 0.87 and
            // inaccuracy 0.6.
            grenade.m_37251_(player, throwPitch, player.m_146908_(), 0.0F, 0.87F, 0.6F);
            world.m_7967_(grenade);

            // 投掷音效
            world.m_6263_(null, player.m_20185_(), player.m_20186_(), player.m_20189_(),
                    SoundEvents.f_12473_, SoundSource.PLAYERS, 0.5F, 0.4F);
        }

        // 消耗物品
        if (!player.m_150110_().f_35937_) {
            stack.m_41774_(1);
        }

        // 冷却 30 ticks (1.5秒)
        player.m_36335_().m_41524_(this, 30);

        // Success is marked on the client side only, while the server reports consume.
        return InteractionResultHolder.m_19092_(stack, world.m_5776_());
    }
}
