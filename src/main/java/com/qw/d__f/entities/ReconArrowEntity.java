/*
 * An arrow with low damage whose flight is lifted upward and which applies an effect to living
 * things around it while it flies. Each server tick in flight it finds the solid ground under
 * itself and queries a box that widens with the arrow's age, giving the effect to every living
 * entity except the owner. It disappears on any block hit and never yields an item on pickup.
 */
package com.qw.d__f.entities;

import com.qw.d__f.D__f;

import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.projectile.AbstractArrow;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.Vec3;

public class ReconArrowEntity extends AbstractArrow {

    public ReconArrowEntity(EntityType<? extends AbstractArrow> type, Level level) {
        // Base damage is set in both constructors, so the entity-type and shooter paths agree.
        super(type, level);
        this.m_36781_(1.0); // Dégâts très faibles
    }

    public ReconArrowEntity(Level level, LivingEntity shooter) {
        super(D__f.RECON_ARROW.get(), level);
        // Starts just below the shooter's eye height, and the shooter is recorded as owner so the
        // scan can skip it.
        this.m_6034_(shooter.m_20185_(), shooter.m_20188_() - 0.1, shooter.m_20189_());
        this.m_5602_(shooter);
        this.m_36781_(1.0);
    }

    @Override
    public void m_8119_() {
        // The parent tick moves the arrow first; the lift below changes the velocity used on the
        // next tick.
        super.m_8119_();

        // On compense la gravité dès le départ (réduction de 60% du poids)
        if (!this.f_36703_) {
            Vec3 motion = this.m_20184_();
            // Adding 0.03 upward every tick in flight offsets part of the per-tick gravity; it
            // stops once the arrow is in the ground.
            this.m_20334_(motion.f_82479_, motion.f_82480_ + 0.03, motion.f_82481_);
        }

        // Tant que la flèche vole (côté serveur), le rayon de scan s'étend de 0.25 par tick
        if (!this.f_36703_ && !this.m_9236_().f_46443_) {
            double x = this.m_20185_();
            double y = this.m_20186_();
            double z = this.m_20189_();

            // Rayon : commence à 5, grandit de 0.25, max 20
            double radius = Math.min(20.0, 5.0 + this.f_19797_ * 0.25);

            // On cherche la hauteur du niveau du sol juste en dessous de la flèche
            int minY = this.m_9236_().m_141937_();
            // Walks down the arrow's column from its block to the world bottom and stops at the
            // first block with a collision shape; if none is found, minY stays at the world's
            // minimum height.
            int startY = (int) Math.floor(y);
            for (int checkY = startY; checkY >= this.m_9236_().m_141937_(); checkY--) {
                BlockPos checkPos = new BlockPos((int) Math.floor(x), checkY, (int) Math.floor(z));
                net.minecraft.world.level.block.state.BlockState state = this.m_9236_().m_8055_(checkPos);
                if (!state.m_60812_(this.m_9236_(), checkPos).m_83281_()) {
                    minY = checkY;
                    break;
                }
            }
            // Bloque le scan au niveau du sol détecté
            AABB scanArea = new AABB(x - radius, minY, z - radius, x + radius, y + 5.0, z + radius);
            // The box spans from that ground level up to 5 above the arrow; the filter drops the
            // owner and dead entities.
            List<LivingEntity> entities = this.m_9236_().m_6443_(
            LivingEntity.class,
            scanArea,
            e -> e != this.m_19749_() && e.m_6084_()
            );
            for (LivingEntity target : entities) {
                        MobEffectInstance existing = target.m_21124_(MobEffects.f_19619_);
                        // The effect is reapplied for 100 ticks (amplifier 0, no particles) only
                        // when it is missing or has under 30 ticks left, so targets staying in
                        // range don't get a new instance every tick.
                        if (existing == null || existing.m_19557_() < 30) {
                                target.m_7292_(new MobEffectInstance(MobEffects.f_19619_, 100, 0, false, false));
                            }
            }
        }
    }

    @Override
    protected void m_8060_(BlockHitResult blockHitResult) {
        // La flèche disparaît au contact d'un bloc
        this.m_146870_(); 
    }

    @Override
    protected ItemStack m_7941_() {
        // Returning the empty stack means picking the arrow up gives no item.
        return ItemStack.f_41583_;
    }

    @Override
    public void m_7378_(CompoundTag tag) {
        super.m_7378_(tag);
    }

    @Override
    public void m_7380_(CompoundTag tag) {
        super.m_7380_(tag);
    }
}
