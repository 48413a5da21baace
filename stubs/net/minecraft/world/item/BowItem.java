// Stand-in for the game, which no registry serves.
package net.minecraft.world.item;

public class BowItem extends Item {
    public BowItem(Properties properties) { super(properties); }

    // The pull, from 0 to 1 over the first 20 ticks held.
    public static float m_40661_(int ticks) { return Math.min(1.0F, ticks / 20.0F); }
}
