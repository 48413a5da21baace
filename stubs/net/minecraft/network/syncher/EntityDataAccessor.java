// Stand-in for the game, which no registry serves.
package net.minecraft.network.syncher;

public final class EntityDataAccessor<T> {
}
