// Stand-in for the game, which no registry serves.
package net.minecraft.core.particles;

public record SimpleParticleType(String name) {}
