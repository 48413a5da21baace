// Stand-in for the game, which no registry serves.
package net.minecraft.util;

import java.util.Random;

public class RandomSource extends Random {
    public RandomSource(long seed) { super(seed); }
    public double m_188500_() { return nextDouble(); }
}
