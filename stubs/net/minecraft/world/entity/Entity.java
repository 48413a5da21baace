// Stand-in for the game, which no registry serves.
package net.minecraft.world.entity;

import java.util.UUID;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.damagesource.DamageSources;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;
import net.minecraft.world.scores.Team;

public abstract class Entity {
    public int f_19797_;
    protected final SynchedEntityData f_19804_ = new SynchedEntityData();
    private final EntityType<?> type;
    private final Level level;
    private final UUID uuid = UUID.randomUUID();
    private Vec3 position;
    private AABB boundingBox;
    private Vec3 deltaMovement = Vec3.f_82478_;
    private float yRot;
    private float xRot;
    private boolean noGravity;
    private boolean invulnerable;
    private boolean removed;
    private Team team;

    protected Entity(EntityType<?> type, Level level) {
        this.type = type;
        this.level = level;
        m_6034_(0, 0, 0);
        m_8097_();
    }

    protected void m_8097_() {}
    /**
     * An update here only counts the tick; the game's base update also handles fire, fluids and
     * portals.
     */
    public void m_8119_() { f_19797_++; }
    public EntityType<?> getType() { return type; }
    public Level m_9236_() { return level; }
    public void m_146870_() { removed = true; }
    public boolean isRemoved() { return removed; }
    public boolean m_6084_() { return !removed; }
    public UUID m_20148_() { return uuid; }
    public Vec3 m_20182_() { return position; }

    public BlockPos m_20183_() {
        return new BlockPos((int) Math.floor(m_20185_()), (int) Math.floor(m_20186_()), (int) Math.floor(m_20189_()));
    }

    public double m_20185_() { return position.f_82479_; }
    public double m_20186_() { return position.f_82480_; }
    public double m_20189_() { return position.f_82481_; }
    /**
     * Gives y plus 0.85 of the type's height for every type, so 1.53 above the feet for a player,
     * where the game uses 1.62.
     */
    public double m_20188_() { return m_20186_() + type.height * 0.85; }
    public Vec3 m_146892_() { return new Vec3(m_20185_(), m_20188_(), m_20189_()); }

    public void m_6034_(double x, double y, double z) {
        position = new Vec3(x, y, z);
        double halfWidth = type.width / 2.0;
        boundingBox = new AABB(x - halfWidth, y, z - halfWidth, x + halfWidth, y + type.height, z + halfWidth);
    }

    public void m_146884_(Vec3 position) { m_6034_(position.f_82479_, position.f_82480_, position.f_82481_); }
    public Vec3 m_20184_() { return deltaMovement; }
    public void m_20256_(Vec3 motion) { deltaMovement = motion; }
    public void m_20334_(double x, double y, double z) { m_20256_(new Vec3(x, y, z)); }
    public AABB m_20191_() { return boundingBox; }
    public float m_20205_() { return type.width; }
    public void m_20242_(boolean noGravity) { this.noGravity = noGravity; }
    public boolean m_20068_() { return noGravity; }
    public float m_20270_(Entity other) { return (float) position.distanceTo(other.position); }
    public float m_146908_() { return yRot; }
    public float m_146909_() { return xRot; }
    public void m_146922_(float yRot) { this.yRot = yRot; }
    public void setXRot(float xRot) { this.xRot = xRot; }
    public Vec3 m_20154_() { return Vec3.directionFromRotation(xRot, yRot); }
    public Team m_5647_() { return team; }
    public void setTeam(Team team) { this.team = team; }
    public boolean m_6469_(DamageSource source, float amount) { return false; }
    public DamageSources m_269291_() { return new DamageSources(); }
    public void m_20331_(boolean invulnerable) { this.invulnerable = invulnerable; }
    public boolean m_6094_() { return true; }
    public boolean m_5829_() { return false; }
    public boolean m_7337_(Entity other) { return other.m_5829_(); }
    public boolean m_6063_() { return true; }
    public boolean m_6128_() { return false; }
    protected void m_7378_(CompoundTag tag) {}
    protected void m_7380_(CompoundTag tag) {}
}
