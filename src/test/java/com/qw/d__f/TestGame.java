package com.qw.d__f;

import net.minecraft.core.BlockPos;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.fml.ModLoader;

/** The host for the tests: the mod loaded once, as the client loads it, and a stone floor at y = 0. */
class TestGame {
    static {
        try {
            ModLoader.load(D__f.class, Dist.CLIENT);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    final MinecraftServer server = new MinecraftServer();
    final ServerLevel level = server.overworld();
    final ServerPlayer player = new ServerPlayer(level);

    TestGame() {
        for (int x = -12; x <= 12; x++) {
            for (int z = -12; z <= 12; z++) {
                level.setBlock(new BlockPos(x, -1, z), BlockState.STONE);
            }
        }
        server.m_6846_().placeNewPlayer(player);
    }

    ItemStack hold(net.minecraft.world.item.Item item, int count) {
        ItemStack stack = new ItemStack(item, count);
        player.setItemInHand(InteractionHand.MAIN_HAND, stack);
        return stack;
    }

    void run(int ticks) {
        for (int i = 0; i < ticks; i++) {
            server.tick();
        }
    }
}
