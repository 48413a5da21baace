// Stand-in for the game, which no registry serves.
package net.minecraft.world.entity;

import net.minecraft.sounds.SoundEvent;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.level.Level;

public abstract class Mob extends LivingEntity {
    private boolean noAi;

    protected Mob(EntityType<? extends Mob> type, Level level) { super(type, level); }

    public static AttributeSupplier.Builder m_21552_() {
        return createLivingAttributes().m_22268_(Attributes.f_22277_, 16);
    }

    /**
     * Stored only, while in the game this flag halts the mob's AI.
     */
    public void m_21557_(boolean noAi) { this.noAi = noAi; }
    protected SoundEvent m_5592_() { return null; }
}
