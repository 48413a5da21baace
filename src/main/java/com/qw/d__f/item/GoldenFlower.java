/*
 * Using the flower on the server takes one item, grants three effects at once and starts a 16-tick
 * countdown for that player in a shared static map, together with a 1500-tick cooldown.
 * onServerTick has to be called once per server tick: it counts every entry down and, when one
 * reaches zero, gives that player three more effects and drops the entry. On the client the same
 * use only spawns particles in front of the player's eyes.
 */
package com.qw.d__f.item;

import com.qw.d__f.D__f;

import java.util.Iterator;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

public class GoldenFlower extends Item {
    /**
     * Maps player UUID to remaining ticks; only onServerTick removes entries.
     */
    private static final ConcurrentHashMap<UUID, Integer> delayTicks = new ConcurrentHashMap<>();

    public GoldenFlower(Properties properties) {
        super(properties);
    }

    @Override
    public InteractionResultHolder<ItemStack> m_7203_(Level world, Player user, InteractionHand hand) {
        ItemStack stack = user.m_21120_(hand);
        
        // One item is taken in every game mode, since no creative check is made here.
        if (!world.f_46443_) {
            // 消耗物品（只在服务端执行）
            stack.m_41774_(1);
            // 使用 player.m_20148_() 作为键
            if (!delayTicks.containsKey(user.m_20148_())) {
                // A countdown that is already running is kept as is, not restarted.
                delayTicks.put(user.m_20148_(), 16); // 设置16 ticks计时器（0.8秒）
            }

            // 1500 ticks is 75 seconds.
            user.m_36335_().m_41524_(this, 1500);

            // 500 ticks at amplifier 0, not ambient, particles hidden, icon shown.
            user.m_7292_(new MobEffectInstance(D__f.GOLDEN_BOOST.get(), 500, 0, false, false, true));
            // Amplifier 2 is level III; 500 ticks is 25 seconds.
            user.m_7292_(new MobEffectInstance(MobEffects.f_19596_, 500, 2));
            user.m_7292_(new MobEffectInstance(MobEffects.f_19605_, 500, 2));
        } else {
            // 粒子效果（只在客户端执行）
            Vec3 look = user.m_20154_().m_82490_(0.5);
            // The particles center half a block ahead of the eyes along the look vector.
            Vec3 pos = user.m_146892_().m_82549_(look);

            for (int i = 0; i < 8; i++) {
                // The x and z offsets fall in [-0.5, 0.5) and the y offset in [0, 1), each
                // particle rising at 0.05 per tick.
                world.m_7106_(ParticleTypes.f_123809_,
                        pos.f_82479_ + world.f_46441_.m_188500_() - 0.5,
                        pos.f_82480_ + world.f_46441_.m_188500_(),
                        pos.f_82481_ + world.f_46441_.m_188500_() - 0.5,
                        0, 0.05, 0);
            }
        }

        return InteractionResultHolder.m_19090_(stack);
    }

    public static void onServerTick(MinecraftServer server) {
        Iterator<Map.Entry<UUID, Integer>> iter = delayTicks.entrySet().iterator();
        while (iter.hasNext()) {
            Map.Entry<UUID, Integer> entry = iter.next();
            // Worked case: an entry of 16 becomes 15 on the first call and reaches 0 on the 16th
            // call, which fires the effects.
            int ticks = entry.getValue() - 1;
            if (ticks <= 0) {
                // The player is looked up by UUID in the server's player list; if they are offline
                // the effects are skipped, but the entry is still removed.
                Player player = server.m_6846_().m_11259_(entry.getKey());
                if (player != null) {
                    player.m_7292_(new MobEffectInstance(MobEffects.f_19596_, 500, 2));
                    player.m_7292_(new MobEffectInstance(MobEffects.f_19605_, 120, 2));
                    player.m_7292_(new MobEffectInstance(MobEffects.f_19618_, 500, 0));
                }
                // Removing through the entry-set iterator drops the finished countdown without
                // disturbing the iteration.
                iter.remove();
            } else {
                entry.setValue(ticks);
            }
        }
    }

    public static void initialize() {}
}
