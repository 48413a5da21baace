// Stand-in for the game, which no registry serves.
package net.minecraft.core.particles;

/**
 * These are plain named records, while the game registers each type.
 */
public class ParticleTypes {
    public static final SimpleParticleType f_123744_ = new SimpleParticleType("trail_puff");
    public static final SimpleParticleType f_123762_ = new SimpleParticleType("trail");
    public static final SimpleParticleType f_123809_ = new SimpleParticleType("sparkle");
    public static final SimpleParticleType f_123812_ = new SimpleParticleType("explosion");
}
