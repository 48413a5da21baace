// Stand-in for the game, which no registry serves.
package net.minecraft.sounds;

public enum SoundSource { PLAYERS, HOSTILE }
