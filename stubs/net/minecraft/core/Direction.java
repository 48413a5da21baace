// Stand-in for the game, which no registry serves.
package net.minecraft.core;

/**
 * Keeps only the unit offsets, while the game's enum also holds names, data indices and an axis
 * direction.
 */
public enum Direction {
    DOWN(0, -1, 0), UP(0, 1, 0), NORTH(0, 0, -1), SOUTH(0, 0, 1), WEST(-1, 0, 0), EAST(1, 0, 0);

    private final int x;
    private final int y;
    private final int z;

    Direction(int x, int y, int z) {
        this.x = x;
        this.y = y;
        this.z = z;
    }

    public int m_122429_() { return x; }
    public int m_122430_() { return y; }
    public int m_122431_() { return z; }
    public Axis m_122434_() { return x != 0 ? Axis.X : y != 0 ? Axis.Y : Axis.Z; }
    public Direction m_122424_() { return m_122372_(-x, -y, -z); }

    // The yaw that looks this way: SOUTH 0, WEST 90, NORTH 180, EAST 270; 0 for UP and DOWN.
    public float m_122435_() { return (float) ((Math.toDegrees(Math.atan2(-x, z)) + 360) % 360); }
    public Vec3i m_122436_() { return new Vec3i(x, y, z); }
    public static Direction m_122376_(int index) { return values()[Math.abs(index % 6)]; }

    public static Direction m_122372_(int x, int y, int z) {
        for (Direction direction : values()) {
            if (direction.x == x && direction.y == y && direction.z == z) { return direction; }
        }
        return null;
    }

    public enum Axis { X, Y, Z }
}
