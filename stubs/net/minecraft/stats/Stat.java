// Stand-in for the game, which no registry serves.
package net.minecraft.stats;

public record Stat<T>(StatType<T> type, T value) {}
