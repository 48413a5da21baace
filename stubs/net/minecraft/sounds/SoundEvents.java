// Stand-in for the game, which no registry serves.
package net.minecraft.sounds;

/**
 * Unlike the game's, these events join no registry.
 */
public class SoundEvents {
    public static final SoundEvent f_11687_ = new SoundEvent("bow_shot");
    public static final SoundEvent f_11887_ = new SoundEvent("trap_placed");
    public static final SoundEvent f_11913_ = new SoundEvent("explosion");
    public static final SoundEvent f_12473_ = new SoundEvent("grenade_thrown");
    public static final SoundEvent f_12524_ = new SoundEvent("trap_triggered");
}
