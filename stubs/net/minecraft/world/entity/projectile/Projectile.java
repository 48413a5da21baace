// Stand-in for the game, which no registry serves.
package net.minecraft.world.entity.projectile;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.ClipContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.EntityHitResult;
import net.minecraft.world.phys.HitResult;
import net.minecraft.world.phys.Vec3;

public abstract class Projectile extends Entity {
    private Entity owner;

    protected Projectile(EntityType<? extends Projectile> type, Level level) { super(type, level); }
    public Entity m_19749_() { return owner; }
    public void m_5602_(Entity owner) { this.owner = owner; }

    /**
     * The roll and inaccuracy are ignored, so the shot has no spread, and the shooter's own motion
     * is not added as it is in the game.
     */
    public void m_37251_(Entity shooter, float xRot, float yRot, float zRot, float velocity, float inaccuracy) {
        m_20256_(Vec3.directionFromRotation(xRot, yRot).m_82490_(velocity));
        m_5602_(shooter);
    }

    protected void m_8060_(BlockHitResult result) {}
    protected void m_5790_(EntityHitResult result) {}
    protected float getGravity() { return 0.03F; }

    // The first block face or living entity that this update's motion crosses gets the hit; then
    // the projectile moves by its motion as the hit left it, slows a little and falls.
    @Override
    public void m_8119_() {
        super.m_8119_();
        Vec3 from = m_20182_();
        Vec3 to = from.m_82549_(m_20184_());
        BlockHitResult block = m_9236_().m_45547_(new ClipContext(from, to, ClipContext.Block.COLLIDER, ClipContext.Fluid.NONE, this));
        if (block.m_6662_() != HitResult.Type.MISS) { to = block.m_82450_(); }
        EntityHitResult entity = null;
        for (LivingEntity target : m_9236_().m_6443_(LivingEntity.class, new AABB(from, to).m_82400_(1), e -> e != owner)) {
            BlockHitResult hit = target.m_20191_().m_82400_(0.3).clip(from, to);
            if (hit != null && (entity == null || hit.m_82450_().distanceTo(from) < entity.m_82450_().distanceTo(from))) {
                entity = new EntityHitResult(target, hit.m_82450_());
            }
        }
        if (entity != null) {
            m_5790_(entity);
        } else if (block.m_6662_() != HitResult.Type.MISS) {
            m_8060_(block);
        }
        m_146884_(m_20182_().m_82549_(m_20184_()));
        Vec3 motion = m_20184_().m_82490_(0.99);
        m_20256_(m_20068_() ? motion : motion.add(0, -getGravity(), 0));
    }
}
