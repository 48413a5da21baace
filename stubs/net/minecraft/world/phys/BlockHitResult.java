// Stand-in for the game, which no registry serves.
package net.minecraft.world.phys;

import net.minecraft.core.Direction;

public class BlockHitResult extends HitResult {
    private final Direction direction;

    public BlockHitResult(Vec3 location, Direction direction) {
        super(location, direction == null ? Type.MISS : Type.BLOCK);
        this.direction = direction;
    }

    /**
     * The game's miss keeps a direction; here it is null.
     */
    public static BlockHitResult miss(Vec3 location) { return new BlockHitResult(location, null); }
    public Direction m_82434_() { return direction; }
}
