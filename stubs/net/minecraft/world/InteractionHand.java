// Stand-in for the game, which no registry serves.
package net.minecraft.world;

public enum InteractionHand { MAIN_HAND, OFF_HAND }
