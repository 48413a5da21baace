/*
 * A stationary, AI-less mob that works as a proximity trap: it keeps its owner UUID, owner team
 * name and the face it is stuck to as synced entity data, and saves and loads them through NBT. On
 * the server it scans every 10 ticks for a living target within 4 blocks. The first match takes 8
 * damage of the d__f:sonic_trap damage type and a slowness effect. The trap then discards itself
 * along with every other trap within 2 blocks. Only player-caused damage is accepted, and with 1
 * max health a death simply discards it.
 */
package com.qw.d__f.entities;

import com.qw.d__f.D__f;

import java.util.List;
import java.util.Optional;
import java.util.UUID;

import net.minecraft.core.Direction;
import net.minecraft.core.Holder;
import net.minecraft.core.registries.Registries;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.damagesource.DamageType;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.PathfinderMob;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.projectile.Projectile;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;
import net.minecraft.world.scores.Team;

public class SonicTrapEntity extends PathfinderMob {

    // 同步数据：主人 UUID、队伍名、吸附方向
    private static final EntityDataAccessor<Optional<UUID>> OWNER_UUID =
            SynchedEntityData.m_135353_(SonicTrapEntity.class, EntityDataSerializers.f_135041_);
    /**
     * The empty string stands for "no team"; both setOwnerTeam and NBT loading fall back to it,
     * and isOwnerOrTeammate never matches it.
     */
    private static final EntityDataAccessor<String> OWNER_TEAM =
            SynchedEntityData.m_135353_(SonicTrapEntity.class, EntityDataSerializers.f_135030_);
    /**
     * Holds a Direction ordinal; getAttachDirection reads it back with Direction.m_122376_, which
     * works because each ordinal equals the direction's 3D data value (DOWN = 0, UP = 1 and so
     * on).
     */
    private static final EntityDataAccessor<Integer> ATTACH_DIRECTION =
            SynchedEntityData.m_135353_(SonicTrapEntity.class, EntityDataSerializers.f_135028_);

    public SonicTrapEntity(Level world) {
        this(D__f.SONIC_TRAP.get(), world);
    }

    public SonicTrapEntity(EntityType<? extends SonicTrapEntity> entityType, Level world) {
        super(entityType, world);
        this.m_21557_(true); // 无 AI
        this.m_20331_(false);
        // m_8097_ has already run inside the super constructor, so the accessor exists here;
        // placement code later overwrites this DOWN default through setAttachDirection.
        this.f_19804_.m_135381_(ATTACH_DIRECTION, Direction.DOWN.ordinal());
    }

    @Override
    protected void m_8097_() {
        super.m_8097_();
        // Every accessor must be registered here with a default before any get or set on it; this
        // is where the empty owner and empty team start.
        this.f_19804_.m_135372_(OWNER_UUID, Optional.empty());
        this.f_19804_.m_135372_(OWNER_TEAM, "");
        this.f_19804_.m_135372_(ATTACH_DIRECTION, Direction.DOWN.ordinal());
    }

    public static AttributeSupplier.Builder createAttributes() {
        // A max health of 1.0 means one accepted hit of at least 1 damage kills the trap, and its
        // death handler then discards it.
        return PathfinderMob.m_21552_()
                .m_22268_(Attributes.f_22276_, 1.0)  // 最大生命值
                .m_22268_(Attributes.f_22277_, 0.0)   // 追踪范围 0
                .m_22268_(Attributes.f_22279_, 0.0);  // 移速 0
    }

    // 禁用击退
    @Override
    public void m_147240_(double strength, double x, double z) {
        // 不执行任何击退
    }

    @Override
    public boolean m_6128_() { return true; }

    // ========== 主人相关 ==========
    public void setOwner(Player player) {
        // Only the UUID is kept, so ownership survives the owner logging out and is matched again
        // by UUID.
        this.f_19804_.m_135381_(OWNER_UUID, Optional.of(player.m_20148_()));
    }
    public Optional<UUID> getOwnerUUID() {
        return this.f_19804_.m_135370_(OWNER_UUID);
    }
    public void setOwnerTeam(Player player) {
        Team team = player.m_5647_();
        // A player with no team stores "", which turns team matching off for this trap.
        this.f_19804_.m_135381_(OWNER_TEAM, team != null ? team.m_5758_() : "");
    }
    public String getOwnerTeamName() {
        return this.f_19804_.m_135370_(OWNER_TEAM);
    }

    // ========== 吸附方向 ==========
    public Direction getAttachDirection() {
        // For example, a stored 1 yields UP and a stored 0 yields DOWN.
        return Direction.m_122376_(this.f_19804_.m_135370_(ATTACH_DIRECTION));
    }
    public void setAttachDirection(Direction dir) {
        this.f_19804_.m_135381_(ATTACH_DIRECTION, dir.ordinal());
    }

    // 不可推动、不可碰撞
    @Override public boolean m_6094_() { return false; }
    @Override public boolean m_5829_() { return false; }
    @Override public boolean m_7337_(Entity entity) { return false; }

    // ========== 触发检测 ==========
    @Override
    public void m_8119_() {
        super.m_8119_();
        // Detection runs only on the server and only while the trap is alive, so client copies
        // never trigger or deal damage.
        if (!this.m_9236_().f_46443_ && this.m_6084_()) {
            // 每 10 ticks 检测一次
            if (this.f_19797_ % 10 != 0) return;
            // f_19797_ counts ticks since the entity was created, so checks fall on ticks 10, 20,
            // 30 and so on, and a target can stand in range up to 9 ticks before anything happens.
            checkForEnemy();
        }
    }

    private void checkForEnemy() {
        double triggerRadius = 4.0;
        // Inflating the bounding box by 4 on every side gives a box, not a sphere, so targets near
        // the corners are reached from further away than 4 blocks.
        AABB area = this.m_20191_().m_82400_(triggerRadius);

        // Other traps, creative and spectator players, the owner and the owner's team never
        // trigger the trap, nor do the dying. Every other living entity does, mobs included.
        List<LivingEntity> targets = this.m_9236_().m_6443_(LivingEntity.class, area,
                entity -> !(entity instanceof SonicTrapEntity) // 排除声波陷阱（含自己）
                        && (!(entity instanceof Player player) || (!player.m_7500_() && !player.m_5833_())) // 非创造/旁观模式玩家
                        && !this.isOwnerOrTeammate(entity) // 非主人/队友
                        && entity.m_6084_()
        );

        if (!targets.isEmpty()) {
            // Only one victim is hit per trigger, whichever comes first in the level query's
            // order; the rest of the targets in range are left untouched.
            LivingEntity victim = targets.get(0); // 取第一个

            // 播放触发音效
            this.m_9236_().m_6263_(null, this.m_20185_(), this.m_20186_(), this.m_20189_(),
                    SoundEvents.f_12524_, SoundSource.HOSTILE, 1.0F, 1.0F);

            // 使用自定义伤害类型 d__f:sonic_trap，通过 ResourceKey 获取
            Holder<DamageType> damageTypeHolder =
                this.m_9236_().m_9598_().m_175515_(Registries.f_268580_)
                    .m_246971_(ResourceKey.m_135785_(
                        Registries.f_268580_,
                        new ResourceLocation("d__f:sonic_trap")
                    ));
            // The trap is passed as both the direct and the causing entity of the damage.
            DamageSource trapSource = new DamageSource(damageTypeHolder, this, this);
            // 8 damage is four hearts; the slowness that follows lasts 40 ticks (2 seconds) at
            // amplifier 1, which is level II.
            victim.m_6469_(trapSource, 8.0F);

            // 施加缓慢 II（2级）
            victim.m_7292_(new MobEffectInstance(MobEffects.f_19597_, 40, 1));

            // 连锁：移除 2 格范围内的其他声波陷阱
            AABB chainArea = this.m_20191_().m_82400_(2.0);
            // Nearby traps in the 2-block box are discarded without running their own trigger, so
            // a chain still damages only the one victim chosen above.
            List<SonicTrapEntity> nearbyTraps = this.m_9236_().m_6443_(SonicTrapEntity.class, chainArea,
                    trap -> trap != this);
            for (SonicTrapEntity trap : nearbyTraps) {
                trap.m_146870_();
            }

            // 清除自己
            this.m_146870_();
        }
    }

    /**
     * Non-players never count; a player counts if their UUID equals the stored owner, or if both
     * the stored team name and the player's current team name are non-empty and equal.
     */
    private boolean isOwnerOrTeammate(Entity entity) {
        if (entity instanceof Player player) {
            Optional<UUID> owner = getOwnerUUID();
            if (owner.isPresent() && player.m_20148_().equals(owner.get())) return true;
            String teamName = getOwnerTeamName();
            return !teamName.isEmpty() && player.m_5647_() != null
                    && teamName.equals(player.m_5647_().m_5758_());
        }
        return false;
    }

    // ========== 防破坏 ==========
    @Override
    public boolean m_6469_(DamageSource source, float amount) {
        // 仅允许玩家（或玩家射出的弹射物）破坏
        Entity attacker = source.m_7639_();
        // An arrow or other projectile whose owner is a player counts as a player attack.
        boolean isPlayerAttack = attacker instanceof Player
                || (attacker instanceof Projectile p && p.m_19749_() instanceof Player);

        // Damage from mobs, the environment or ownerless projectiles is refused outright, so only
        // players can destroy the trap.
        if (!isPlayerAttack) return false; // 非玩家攻击无效

        // 调用父类正常处理伤害
        boolean result = super.m_6469_(source, amount);

        // 停止受击导致的移动
        this.m_20256_(Vec3.f_82478_);

        return result;
    }

    // 不受流体推动
    @Override
    public boolean m_6063_() { return false; }

    // ========== NBT 持久化 ==========
    @Override
    public void m_7380_(CompoundTag tag) {
        super.m_7380_(tag);
        // The owner and team keys are written only when set, so loading can tell a trap with no
        // owner from one that has an owner.
        getOwnerUUID().ifPresent(uuid -> tag.m_128362_("OwnerUUID", uuid));
        String team = getOwnerTeamName();
        if (!team.isEmpty()) tag.m_128359_("OwnerTeam", team);
        // The direction is always written, as its ordinal.
        tag.m_128405_("AttachDirection", getAttachDirection().ordinal());
    }

    @Override
    public void m_7378_(CompoundTag tag) {
        super.m_7378_(tag);
        // Without this else branch, an ownerless trap loaded into an existing entity would keep
        // any owner it already held.
        if (tag.m_128403_("OwnerUUID")) {
            this.f_19804_.m_135381_(OWNER_UUID, Optional.of(tag.m_128342_("OwnerUUID")));
        } else {
            this.f_19804_.m_135381_(OWNER_UUID, Optional.empty());
        }
        // A missing OwnerTeam key reads back as "", which restores the "no team" state.
        this.f_19804_.m_135381_(OWNER_TEAM, tag.m_128461_("OwnerTeam"));
        // A missing AttachDirection key reads as 0, which getAttachDirection maps to DOWN.
        this.f_19804_.m_135381_(ATTACH_DIRECTION, tag.m_128451_("AttachDirection"));
    }

    // ========== 静音 ==========
    @Override
    protected SoundEvent m_5592_() { return null; }

    // ========== 死亡 ==========
    @Override
    public void m_6667_(DamageSource source) {
        // 直接清除自身
        this.m_146870_();
    }
}
