// Stand-in for the game, which no registry serves.
package net.minecraft.world.entity;

public enum MobCategory { MONSTER, MISC }
