// Stand-in for the game, which no registry serves.
package net.minecraftforge.fml.config;

public class ModConfig {
    public enum Type { COMMON }
}
