// Stand-in for the game, which no registry serves.
package net.minecraft.sounds;

public record SoundEvent(String name) {}
