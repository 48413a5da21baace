// Stand-in for the game, which no registry serves.
package net.minecraft.world.level;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

import net.minecraft.core.BlockPos;
import net.minecraft.core.RegistryAccess;
import net.minecraft.core.particles.SimpleParticleType;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.HitResult;
import net.minecraft.world.phys.Vec3;

public class Level {
    public final boolean f_46443_;
    public final RandomSource f_46441_ = new RandomSource(0);
    // What the level was given to show and play, kept so that a host can see it.
    public final List<SimpleParticleType> particles = new ArrayList<>();
    public final List<SoundEvent> sounds = new ArrayList<>();
    private final List<Entity> entities = new ArrayList<>();
    private final Map<BlockPos, BlockState> blocks = new HashMap<>();
    private final RegistryAccess registryAccess = new RegistryAccess();

    public Level(boolean isClientSide) { this.f_46443_ = isClientSide; }
    public boolean m_5776_() { return f_46443_; }
    /**
     * Always -64, whatever the dimension; the game takes it from the dimension type.
     */
    public int m_141937_() { return -64; }
    public RegistryAccess m_9598_() { return registryAccess; }
    public BlockState m_8055_(BlockPos pos) { return blocks.getOrDefault(pos, BlockState.AIR); }
    public void setBlock(BlockPos pos, BlockState state) { blocks.put(pos, state); }
    public boolean m_7967_(Entity entity) { return entities.add(entity); }
    public List<Entity> getAllEntities() { return entities; }

    // One update of every entity; the removed ones leave the level.
    public void tick() {
        for (Entity entity : List.copyOf(entities)) {
            if (!entity.isRemoved()) { entity.m_8119_(); }
        }
        entities.removeIf(Entity::isRemoved);
    }

    public <T extends Entity> List<T> m_6443_(Class<T> type, AABB area, Predicate<? super T> filter) {
        return entities.stream().filter(e -> !e.isRemoved() && e.m_20191_().m_82381_(area))
                .filter(type::isInstance).map(type::cast).filter(filter).toList();
    }

    public <T extends Entity> List<T> m_45976_(Class<T> type, AABB area) { return m_6443_(type, area, e -> true); }

    // The nearest block face that the segment enters, through the cells that it spans.
    public BlockHitResult m_45547_(ClipContext context) {
        // Unlike the game's clip, fluids are ignored, and a segment that starts inside a block
        // finds no hit there, since AABB.clip gives null in that case.
        Vec3 from = context.from();
        Vec3 to = context.to();
        BlockHitResult nearest = BlockHitResult.miss(to);
        AABB span = new AABB(from, to);
        for (int x = (int) Math.floor(span.f_82288_); x <= span.f_82291_; x++) {
            for (int y = (int) Math.floor(span.f_82289_); y <= span.f_82292_; y++) {
                for (int z = (int) Math.floor(span.f_82290_); z <= span.f_82293_; z++) {
                    BlockPos pos = new BlockPos(x, y, z);
                    for (AABB box : m_8055_(pos).m_60812_(this, pos).m_83299_()) {
                        BlockHitResult hit = box.m_82386_(x, y, z).clip(from, to);
                        if (hit != null && (nearest.m_6662_() == HitResult.Type.MISS
                                || hit.m_82450_().distanceTo(from) < nearest.m_82450_().distanceTo(from))) {
                            nearest = hit;
                        }
                    }
                }
            }
        }
        return nearest;
    }

    /**
     * Records the sound on either side and drops position, volume and pitch, where the game plays
     * the sound or sends it to players.
     */
    public void m_6263_(Player player, double x, double y, double z, SoundEvent sound, SoundSource source, float volume, float pitch) {
        sounds.add(sound);
    }

    public void m_7106_(SimpleParticleType type, double x, double y, double z, double dx, double dy, double dz) {
        if (f_46443_) { particles.add(type); }
    }
}
