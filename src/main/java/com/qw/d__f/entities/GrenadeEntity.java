/*
 * A thrown grenade entity with a synced fuse counter: it bounces off blocks and then explodes in a
 * damaging sphere when the fuse runs out. Block hits set the post-bounce velocity and record the
 * struck face in lastHitDir. Each tick then caps the speed, runs the parent projectile tick, and
 * on the server pushes the grenade back out of any block it overlaps. The push-out tries
 * lastHitDir first, then straight directions, then diagonals, and afterwards zeroes any velocity
 * that points into nearby blocks. Physics, fuse and damage run only on the server; the client only
 * spawns trail particles.
 */
package com.qw.d__f.entities;

import com.qw.d__f.D__f;

import java.util.List;

import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.projectile.ThrowableItemProjectile;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.EntityHitResult;
import net.minecraft.world.phys.Vec3;

public class GrenadeEntity extends ThrowableItemProjectile {

    /**
     * Synced entity data, so the fuse value set on the server is also readable on the client; it
     * is registered in the data-definition override and persisted under the "Fuse" tag key.
     */
    private static final EntityDataAccessor<Integer> FUSE = 
        SynchedEntityData.m_135353_(GrenadeEntity.class, EntityDataSerializers.f_135028_);

    /**
     * Blast sphere radius in blocks, plus the damage at the centre and the floor damage applied at
     * the edge.
     */
    private static final float EXPLOSION_RADIUS = 5.0f;
    private static final float MAX_DAMAGE = 22.0f;
    private static final float MIN_DAMAGE = 0.2f;

    /**
     * Bounce multipliers: vertical rebound, rebound off the wall a side face belongs to,
     * tangential slowdown on floors and walls, and the thresholds below which a component is
     * dropped to zero.
     */
    private static final double BOUNCE_Y               = 0.32;
    private static final double BOUNCE_HORIZONTAL      = 0.30;
    private static final double FRICTION_GROUND       = 0.31; 
    private static final double FRICTION_WALL         = 0.05; // impact tangentiel — quasi nul
    private static final double MIN_BOUNCE_Y          = 0.02;
    private static final double MIN_SPEED_HORIZONTAL  = 0.18;

    /**
     * Face of the last block hit, pointing out of that block; the tick uses it as the first
     * push-out direction, and it is cleared once the grenade no longer overlaps any block.
     */
    private net.minecraft.core.Direction lastHitDir = null;

    public GrenadeEntity(EntityType<? extends GrenadeEntity> type, Level world) {
        super(type, world);
    }

    /**
     * Used when a living entity throws the grenade, passing it to the parent so it becomes the
     * thrower.
     */
    public GrenadeEntity(Level world, LivingEntity thrower) {
        super(D__f.GRENADE_ENTITY.get(), thrower, world);
    }

    @Override
    protected void m_8097_() {
        super.m_8097_();
        // Starting fuse of 60, lowered by one per server tick, so an untouched grenade explodes on
        // the 60th server tick.
        this.f_19804_.m_135372_(FUSE, 60);
    }

    @Override
    protected Item m_7881_() {
        return D__f.GRENADE.get();
    }

    @Override
    protected void m_8060_(BlockHitResult result) {
        // All bounce logic is server-side; each branch turns gravity back on first, so only a
        // dying bounce leaves it off.
        if (!m_9236_().f_46443_) {
            net.minecraft.core.Direction dir = result.m_82434_();
            lastHitDir = dir;
            Vec3 vel = m_20184_();

            // Landing on a top face: the downward speed is reversed and scaled, e.g. vy = -0.5
            // gives 0.16, and vx = 0.4 becomes 0.124 while vx = 0.1 (not above 0.18) becomes 0.
            if (dir == net.minecraft.core.Direction.UP) {
                m_20242_(false);
                double bounceY = vel.f_82480_ * -BOUNCE_Y;
                if (bounceY > MIN_BOUNCE_Y) {
                    m_20334_(
                    Math.abs(vel.f_82479_) > MIN_SPEED_HORIZONTAL ? vel.f_82479_ * FRICTION_GROUND : 0.0,
                    bounceY,
                    Math.abs(vel.f_82481_) > MIN_SPEED_HORIZONTAL ? vel.f_82481_ * FRICTION_GROUND : 0.0
                    );
                } else {
                    // The rebound is too weak (vy of about -0.0625 or slower), so the grenade
                    // stops and gravity is turned off to keep it resting; the tick turns gravity
                    // back on if the block below it has no collision shape.
                    m_20256_(Vec3.f_82478_);
                    m_20242_(true);
                }
            } else if (dir == net.minecraft.core.Direction.DOWN) {
                m_20242_(false);
                // Hitting a bottom face while moving up gives a negative rebound, so the threshold
                // is checked on the absolute value.
                double bounceY = vel.f_82480_ * -BOUNCE_Y;
                if (Math.abs(bounceY) > MIN_BOUNCE_Y) {
                    m_20334_(
                    Math.abs(vel.f_82479_) > MIN_SPEED_HORIZONTAL ? vel.f_82479_ * FRICTION_GROUND : 0.0,
                    bounceY,
                    Math.abs(vel.f_82481_) > MIN_SPEED_HORIZONTAL ? vel.f_82481_ * FRICTION_GROUND : 0.0
                    );
                } else {
                    m_20256_(Vec3.f_82478_);
                    m_20242_(true);
                }
            } else {
                m_20242_(false);
                // Side faces: the component along the face's axis is reversed at 30% (vx = 0.5
                // becomes -0.15), the other horizontal component keeps only 5%, and vertical speed
                // is cleared.
                net.minecraft.core.Direction.Axis axis = dir.m_122434_();
                double newVx, newVz;
                if (axis == net.minecraft.core.Direction.Axis.X) {
                    // Mur Est/Ouest — mur normal rebondit fort, latérales ralenties
                    newVx = -(Math.abs(vel.f_82479_) > MIN_SPEED_HORIZONTAL ? vel.f_82479_ * BOUNCE_HORIZONTAL : 0.0);
                    newVz =   Math.abs(vel.f_82481_) > MIN_SPEED_HORIZONTAL ? vel.f_82481_ * FRICTION_WALL : 0.0;
                } else {
                    // Mur Nord/Sud
                    newVz = -(Math.abs(vel.f_82481_) > MIN_SPEED_HORIZONTAL ? vel.f_82481_ * BOUNCE_HORIZONTAL : 0.0);
                    newVx =   Math.abs(vel.f_82479_) > MIN_SPEED_HORIZONTAL ? vel.f_82479_ * FRICTION_WALL : 0.0;
                }
                m_20334_(newVx, 0.0, newVz);
            }
        }
    }

    /**
     * Moves the bounding box 0.1 toward dir and tests every block cell the moved box spans for a
     * collision box that intersects it. Each block's collision boxes are local to the block, so
     * they are offset by the cell position before the test.
     */
    private boolean probeWall(net.minecraft.core.Direction dir) {
        AABB box = this.m_20191_().m_82386_(dir.m_122429_() * 0.1, dir.m_122430_() * 0.1, dir.m_122431_() * 0.1);
        int minX = (int) Math.floor(box.f_82288_);
        int minY = (int) Math.floor(box.f_82289_);
        int minZ = (int) Math.floor(box.f_82290_);
        int maxX = (int) Math.floor(box.f_82291_);
        int maxY = (int) Math.floor(box.f_82292_);
        int maxZ = (int) Math.floor(box.f_82293_);
        for (int x = minX; x <= maxX; x++)
            for (int y = minY; y <= maxY; y++)
                for (int z = minZ; z <= maxZ; z++) {
                    net.minecraft.core.BlockPos p = new net.minecraft.core.BlockPos(x, y, z);
                    net.minecraft.world.phys.shapes.VoxelShape shape =
                    this.m_9236_().m_8055_(p).m_60812_(this.m_9236_(), p);
                    if (!shape.m_83281_()) {
                        for (AABB blockBox : shape.m_83299_()) {
                            AABB hitbox = blockBox.m_82386_(x, y, z);
                            if (box.m_82381_(hitbox)) return true;
                        }
                    }
                }
        return false;
    }

    /**
     * Same cell scan as probeWall but on the unshifted box, so it reports whether the grenade
     * currently overlaps any block collision shape.
     */
    private boolean isCollidingWithBlocks() {
        AABB box = this.m_20191_();
        int minX = (int) Math.floor(box.f_82288_);
        int minY = (int) Math.floor(box.f_82289_);
        int minZ = (int) Math.floor(box.f_82290_);
        int maxX = (int) Math.floor(box.f_82291_);
        int maxY = (int) Math.floor(box.f_82292_);
        int maxZ = (int) Math.floor(box.f_82293_);
        for (int x = minX; x <= maxX; x++)
            for (int y = minY; y <= maxY; y++)
                for (int z = minZ; z <= maxZ; z++) {
                    net.minecraft.core.BlockPos p = new net.minecraft.core.BlockPos(x, y, z);
                    net.minecraft.world.phys.shapes.VoxelShape shape =
                    this.m_9236_().m_8055_(p).m_60812_(this.m_9236_(), p);
                    if (!shape.m_83281_()) {
                        for (AABB blockBox : shape.m_83299_()) {
                            AABB hitbox = blockBox.m_82386_(x, y, z);
                            if (box.m_82381_(hitbox)) return true;
                        }
                    }
                }
        return false;
    }
    @Override
    protected void m_5790_(EntityHitResult result) {
        // Hitting an entity doesn't bounce: the grenade is moved forward through the target and
        // stopped there.
        if (!m_9236_().f_46443_) {
            // On recalcule la direction réelle du vecteur vitesse actuel
            Vec3 vel = m_20184_();
            // A near-zero velocity can't be normalised into a direction, so the grenade just
            // stops.
            if (vel.m_82556_() < 0.0001) {
                m_20256_(Vec3.f_82478_);
                return;
            }
            Vec3 velocityDir = vel.m_82541_();
            Entity target = result.m_82443_();
            // Offset = demi-largeur de la cible + marge
            double pushOut = target.m_20205_() / 2.0 + 0.2;
            // Forward offset equals half the target's width plus 0.2, e.g. 0.5 for a width of 0.6,
            // measured along the current direction of travel.
            m_146884_(m_20182_().m_82549_(velocityDir.m_82490_(pushOut)));

            m_20256_(Vec3.f_82478_);
        }
    }

    @Override
    public void m_8119_() {
        // Kept so the grenade can be returned here if every push-out attempt fails.
        Vec3 posBeforeTick = this.m_20182_();
        Vec3 vel = this.m_20184_();
        double maxSpeed = 0.6;
        // Speed is capped at 0.6 before the parent tick moves the grenade, e.g. a velocity of
        // length 1.2 is halved, which limits how far one tick can carry it into a block.
        if (vel.m_82553_() > maxSpeed) {
            m_20256_(vel.m_82541_().m_82490_(maxSpeed));
        }
        super.m_8119_();

        // Push-out only runs server-side and only if the parent tick left the box overlapping a
        // block.
        if (!this.m_9236_().f_46443_ && this.isCollidingWithBlocks()) {
            boolean fixed = false;
            net.minecraft.core.Direction pushedDir = null;

            if (this.lastHitDir != null) {
                Vec3 curVel = this.m_20184_();
                double dot = curVel.f_82479_ * lastHitDir.m_122429_()
                            + curVel.f_82480_ * lastHitDir.m_122430_()
                            + curVel.f_82481_ * lastHitDir.m_122431_();
                // The recorded face is tried only when the velocity doesn't point out along that
                // face's normal (dot product zero or negative).
                if (dot <= 0) {
                    Vec3 saved = this.m_20182_();
                    // Up to 25 steps of 0.02, so at most 0.5 blocks; after the first free
                    // position, one more step adds a 0.02 gap.
                    for (int j = 0; j < 25; j++) {
                        this.m_6034_(
                        this.m_20185_() + lastHitDir.m_122429_() * 0.02,
                        this.m_20186_() + lastHitDir.m_122430_() * 0.02,
                        this.m_20189_() + lastHitDir.m_122431_() * 0.02
                        );
                        if (!this.isCollidingWithBlocks()) {
                            fixed = true;
                            pushedDir = lastHitDir;
                            this.m_6034_(
                            this.m_20185_() + lastHitDir.m_122429_() * 0.02,
                            this.m_20186_() + lastHitDir.m_122430_() * 0.02,
                            this.m_20189_() + lastHitDir.m_122431_() * 0.02
                            );
                            break;
                        }
                    }
                    // Each failed direction restores the saved position, so the next direction
                    // starts from the same point.
                    if (!fixed) this.m_146884_(saved);
                }
            }

            // Straight directions exclude UP, so a grenade overlapping a floor is pushed down or
            // sideways, not lifted.
            if (!fixed) {
                // Priorité : BAS, puis Nord/Sud/Ouest/Est — jamais Haut
                net.minecraft.core.Direction[] straightDirections = {
                    net.minecraft.core.Direction.DOWN,
                    net.minecraft.core.Direction.NORTH,
                    net.minecraft.core.Direction.SOUTH,
                    net.minecraft.core.Direction.WEST,
                    net.minecraft.core.Direction.EAST
                };
                for (net.minecraft.core.Direction d : straightDirections) {
                    Vec3 saved = this.m_20182_();
                    for (int j = 0; j < 25; j++) {
                        this.m_6034_(
                        this.m_20185_() + d.m_122429_() * 0.02,
                        this.m_20186_() + d.m_122430_() * 0.02,
                        this.m_20189_() + d.m_122431_() * 0.02
                        );
                        if (!this.isCollidingWithBlocks()) {
                            fixed = true;
                            pushedDir = d;
                            this.m_6034_(
                            this.m_20185_() + d.m_122429_() * 0.02,
                            this.m_20186_() + d.m_122430_() * 0.02,
                            this.m_20189_() + d.m_122431_() * 0.02
                            );
                            break;
                        }
                    }
                    if (fixed) break;
                    this.m_146884_(saved);
                }
            }

            // Last resort: 20 diagonal directions along two or three axes, each tried with the
            // same 25 steps of 0.02 and the same restore on failure.
            if (!fixed) {
                // Grande diagonale de secours — toujours sans Haut privilégié
                int[][] diagonals = {
                    {1,1,0},{1,-1,0},{-1,1,0},{-1,-1,0},
                    {1,0,1},{1,0,-1},{-1,0,1},{-1,0,-1},
                    {0,1,1},{0,1,-1},{0,-1,1},{0,-1,-1},
                    {1,1,1},{1,1,-1},{1,-1,1},{1,-1,-1},
                    {-1,1,1},{-1,1,-1},{-1,-1,1},{-1,-1,-1}
                };
                for (int[] d : diagonals) {
                    Vec3 saved = this.m_20182_();
                    for (int j = 0; j < 25; j++) {
                        this.m_6034_(
                        this.m_20185_() + d[0] * 0.02,
                        this.m_20186_() + d[1] * 0.02,
                        this.m_20189_() + d[2] * 0.02
                        );
                        if (!this.isCollidingWithBlocks()) {
                            fixed = true;
                            pushedDir = net.minecraft.core.Direction.m_122372_(d[0], d[1], d[2]);
                            this.m_6034_(
                            this.m_20185_() + d[0] * 0.02,
                            this.m_20186_() + d[1] * 0.02,
                            this.m_20189_() + d[2] * 0.02
                            );
                            break;
                        }
                    }
                    if (fixed) break;
                    this.m_146884_(saved);
                }
            }

            // If nothing freed it, the grenade goes back to where it started this tick and stops.
            if (!fixed) {
                this.m_146884_(posBeforeTick);
                this.m_20256_(Vec3.f_82478_);
            } else {
                // Sonde les 6 directions pour détecter tous les murs simultanément
                boolean wallXpos = this.probeWall(net.minecraft.core.Direction.EAST);
                boolean wallXneg = this.probeWall(net.minecraft.core.Direction.WEST);
                boolean wallYpos = this.probeWall(net.minecraft.core.Direction.UP);
                boolean wallYneg = this.probeWall(net.minecraft.core.Direction.DOWN);
                boolean wallZpos = this.probeWall(net.minecraft.core.Direction.SOUTH);
                boolean wallZneg = this.probeWall(net.minecraft.core.Direction.NORTH);

                // Any velocity component that points toward a wall found by the 0.1 probes is
                // zeroed, so the next tick doesn't drive it straight back into the block;
                // components moving away are kept.
                Vec3 curVel = this.m_20184_();
                double vx = curVel.f_82479_;
                double vy = curVel.f_82480_;
                double vz = curVel.f_82481_;

                if (wallXpos && vx > 0) vx = 0;
                if (wallXneg && vx < 0) vx = 0;
                if (wallYpos && vy > 0) vy = 0;
                if (wallYneg && vy < 0) vy = 0;
                if (wallZpos && vz > 0) vz = 0;
                if (wallZneg && vz < 0) vz = 0;

                // Une seule mise à jour de vélocité
                this.m_20334_(vx, vy, vz);
            }
        }

        // Reset lastHitDir quand on n'est plus contre un mur
        if (!this.isCollidingWithBlocks()) {
            lastHitDir = null;
        }

        // Réactive la gravité si plus de support solide (après un rebond au niveau du sol)
        if (!this.m_9236_().f_46443_ && this.m_20068_()) {
            // Gravity, turned off by a dying floor bounce, comes back on once the block under the
            // grenade has an empty collision shape.
            if (this.m_9236_().m_8055_(this.m_20183_().m_7495_())
                .m_60812_(this.m_9236_(), this.m_20183_().m_7495_())
                .m_83281_()) {
                this.m_20242_(false);
            }
        }

        if (!this.m_9236_().f_46443_) {
            // The fuse is written back to synced data every tick, so the client sees the
            // countdown.
            int fuse = this.f_19804_.m_135370_(FUSE) - 1;
            this.f_19804_.m_135381_(FUSE, fuse);
            // A fuse already at 0, e.g. read from a tag without a "Fuse" entry (getInt gives 0),
            // triggers the explosion on the next server tick.
            if (fuse <= 0) explode();
        }

        if (this.m_9236_().f_46443_) {
            this.m_9236_().m_7106_(
                ParticleTypes.f_123762_,
                this.m_20185_(), this.m_20186_() + 0.1, this.m_20189_(),
                0, 0.05, 0
            );
            // A rising particle every tick, plus a second kind every 10 ticks of the entity's age.
            if (this.f_19797_ % 10 == 0) {
                this.m_9236_().m_7106_(
                    ParticleTypes.f_123744_,
                    this.m_20185_(), this.m_20186_() + 0.2, this.m_20189_(),
                    0, 0, 0
                );
            }
        }
    }

    private void explode() {
        // Guarded again, because explode must never run on the client.
        if (m_9236_().f_46443_) return;

        m_9236_().m_6263_(null,
            m_20185_(), m_20186_(), m_20189_(),
            SoundEvents.f_11913_, SoundSource.PLAYERS, 1.0f, 1.0f
        );

        if (this.m_9236_() instanceof net.minecraft.server.level.ServerLevel serverLevel) {
            serverLevel.m_8767_(
                ParticleTypes.f_123812_,
                m_20185_(), m_20186_(), m_20189_(),
                1, 0.0, 0.0, 0.0, 0.1
            );
        }

        // The query box is the bounding box grown by 5 on each side (a cube), so the distance
        // check trims the hits to a sphere.
        AABB area = m_20191_().m_82400_(EXPLOSION_RADIUS);
        List<LivingEntity> entities = this.m_9236_().m_45976_(LivingEntity.class, area);

        for (LivingEntity target : entities) {
            double distance = m_20270_(target);
            // Damage is 22 times sqrt(1 - d/5): d = 0 gives 22, d = 2.5 gives about 15.6, and d =
            // 5 gives 0, which the 0.2 floor raises.
            if (distance > EXPLOSION_RADIUS) continue;

            // Calcul de la courbe : MAX_DAMAGE * sqrt(1 - dist / RADIUS)
            float damage = (float) (MAX_DAMAGE * Math.sqrt(1.0 - (distance / EXPLOSION_RADIUS)));

            // Dégâts minimum pour que même en bordure du rayon, la cible soit touchée
            damage = Math.max(MIN_DAMAGE, damage); 

            // Damage goes to each living entity in range, with no attacker passed to the damage
            // source.
            target.m_6469_(
                this.m_269291_().m_269093_(null),
                damage
            );
        }
        // The grenade is removed right after dealing damage, so it explodes only once.
        this.m_146870_();
    }

    @Override
    public void m_7378_(CompoundTag tag) {
        super.m_7378_(tag);
        // Restores the saved countdown over the default of 60 set when the synced data was
        // defined.
        this.f_19804_.m_135381_(FUSE, tag.m_128451_("Fuse"));
    }

    @Override
    public void m_7380_(CompoundTag tag) {
        super.m_7380_(tag);
        tag.m_128405_("Fuse", this.f_19804_.m_135370_(FUSE));
    }
}
