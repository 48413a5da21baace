// Stand-in for the game, which no registry serves.
package net.minecraft.world.entity.ai.attributes;

public class Attribute {
}
