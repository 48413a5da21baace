/*
 * Places a sonic trap on the block face the player is looking at within 10 blocks. On the server a
 * block ray cast finds the hit face. On a miss the player gets a message above the hotbar and
 * nothing is used. Otherwise the trap is placed just outside the face, records that face, is
 * turned to match it, takes the player as owner along with the player's team, and is spawned with
 * a sound. A non-creative player then loses one item and a 60-tick cooldown starts.
 */
package com.qw.d__f.item;

import com.qw.d__f.D__f;
import com.qw.d__f.entities.SonicTrapEntity;

import net.minecraft.core.Direction;
import net.minecraft.network.chat.Component;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.ClipContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.HitResult;
import net.minecraft.world.phys.Vec3;

/**
 * 声波陷阱生成蛋
 * 右键放置陷阱到视线方向的方块表面，消耗自身
 *
 * @see SonicTrapEntity
 * @see D__f
 */
public class SonicTrapSpawnerItem extends Item {
    public SonicTrapSpawnerItem(Item.Properties properties) {
        super(properties);
    }

    @Override
    public InteractionResultHolder<ItemStack> m_7203_(Level world, Player player, InteractionHand hand) {
        ItemStack stack = player.m_21120_(hand);

        if (!world.f_46443_) {
            // 服务端执行
            // 检查玩家准心上是否有方块
            Vec3 start = player.m_146892_();
            Vec3 look = player.m_20154_();
            // The ray runs 10 blocks from the eye position along the look direction.
            Vec3 end = start.m_82549_(look.m_82490_(10.0));

            // Blocks are tested by their collision shapes and fluids are ignored, so a trap can be
            // placed through water onto the block behind it.
            ClipContext context = new ClipContext(start, end,
                    ClipContext.Block.COLLIDER, ClipContext.Fluid.NONE, player);
            BlockHitResult hitResult = world.m_45547_(context);

            if (hitResult.m_6662_() == HitResult.Type.MISS) {
                // 没有准心上的方块，不消耗物品
                player.m_5661_(Component.m_237113_("前方没有方块，无法放置陷阱"), true);
                // A miss returns fail with the stack untouched and no cooldown set.
                return InteractionResultHolder.m_19100_(stack);
            }

            // 获取被点击的方块面
            Direction attachDir = hitResult.m_82434_();

            // 计算生成位置（在被点击方块的表面）
            Vec3 hitPos = hitResult.m_82450_();
            // 将生成位置偏移到方块表面外
            Vec3 offset = Vec3.m_82528_(attachDir.m_122436_()).m_82490_(0.05);
            // The position moves 0.05 along the face normal; for example, a top-face hit at y =
            // 64.0 spawns the trap at y = 64.05.
            Vec3 spawnPos = hitPos.m_82549_(offset);

            SonicTrapEntity trap = new SonicTrapEntity(
                    D__f.SONIC_TRAP.get(), world);
            trap.m_6034_(spawnPos.f_82479_, spawnPos.f_82480_, spawnPos.f_82481_);
            trap.setAttachDirection(attachDir);
            // 设置朝向，使 3D 模型方向朝向正确的方块表面
            trap.m_146922_(attachDir.m_122424_().m_122435_());
            // Owner and team are set before spawning, so the entity enters the world already
            // carrying them.
            trap.setOwner(player);
            trap.setOwnerTeam(player);
            world.m_7967_(trap);

            // 播放放置音效
            world.m_6263_(null, spawnPos.f_82479_, spawnPos.f_82480_, spawnPos.f_82481_,
                    SoundEvents.f_11887_, SoundSource.PLAYERS, 0.5F, 1.0F);

            // 消耗物品
            if (!player.m_150110_().f_35937_) {
                stack.m_41774_(1);
            }

            // 冷却 3 秒 (60 ticks)
            player.m_36335_().m_41524_(this, 60);
        }

        // On the client no placement happens, and the result is success there and consume on the
        // server.
        return InteractionResultHolder.m_19092_(stack, world.m_5776_());
    }
}
