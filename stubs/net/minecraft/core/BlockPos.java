// Stand-in for the game, which no registry serves.
package net.minecraft.core;

public class BlockPos extends Vec3i {
    public BlockPos(int x, int y, int z) { super(x, y, z); }
    public BlockPos m_7495_() { return new BlockPos(getX(), getY() - 1, getZ()); }
}
