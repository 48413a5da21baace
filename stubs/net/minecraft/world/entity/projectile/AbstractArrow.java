// Stand-in for the game, which no registry serves.
package net.minecraft.world.entity.projectile;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.EntityHitResult;
import net.minecraft.world.phys.Vec3;

public abstract class AbstractArrow extends Projectile {
    public Pickup f_36705_ = Pickup.ALLOWED;
    protected boolean f_36703_;
    private double baseDamage = 2.0;

    protected AbstractArrow(EntityType<? extends AbstractArrow> type, Level level) { super(type, level); }
    public void m_36781_(double damage) { baseDamage = damage; }

    protected abstract ItemStack m_7941_();

    @Override
    protected float getGravity() { return 0.05F; }

    @Override
    protected void m_8060_(BlockHitResult result) {
        f_36703_ = true;
        m_20256_(Vec3.f_82478_);
    }

    @Override
    protected void m_5790_(EntityHitResult result) {
        // Deals the base damage as is, while the game scales it by the arrow's speed and may add a
        // critical bonus.
        result.m_82443_().m_6469_(m_269291_().arrow(this, m_19749_()), (float) baseDamage);
        m_146870_();
    }

    public enum Pickup { DISALLOWED, ALLOWED }
}
