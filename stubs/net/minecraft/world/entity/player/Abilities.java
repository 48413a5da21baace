// Stand-in for the game, which no registry serves.
package net.minecraft.world.entity.player;

public class Abilities {
    public boolean f_35937_;
}
