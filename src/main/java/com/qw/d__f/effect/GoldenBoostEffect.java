package com.qw.d__f.effect;

import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectCategory;

/**
 * Beneficial effect with only a category and a gold display colour.
 */
public class GoldenBoostEffect extends MobEffect {
    public GoldenBoostEffect() {
        // MobEffectCategory.BENEFICIAL = effet bénéfique
        // Color RGB hexadécimal pour la couleur dorée
        super(MobEffectCategory.BENEFICIAL, 0xFFD700);
    }
}
