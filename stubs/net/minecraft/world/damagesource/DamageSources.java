// Stand-in for the game, which no registry serves.
package net.minecraft.world.damagesource;

import net.minecraft.core.Holder;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Explosion;

public class DamageSources {
    /**
     * The explosion is ignored, so no entity gets credit, unlike the game.
     */
    public DamageSource m_269093_(Explosion explosion) { return source("explosion", null, null); }
    public DamageSource playerAttack(Player player) { return source("player", player, player); }
    public DamageSource arrow(Entity arrow, Entity owner) { return source("arrow", arrow, owner); }

    private static DamageSource source(String id, Entity directEntity, Entity causingEntity) {
        return new DamageSource(new Holder<>(new DamageType(id, 0.1F, "when_caused_by_living_non_player")), directEntity, causingEntity);
    }
}
