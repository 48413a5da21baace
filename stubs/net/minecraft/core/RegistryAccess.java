// Stand-in for the game, which no registry serves.
package net.minecraft.core;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.damagesource.DamageType;

public class RegistryAccess {
    private final Registry<DamageType> damageTypes = new Registry<>(Registries.f_268580_, DamageType.class);

    @SuppressWarnings("unchecked")
    public <E> Registry<E> m_175515_(ResourceKey<? extends Registry<? extends E>> key) {
        // Only damage types here; the game serves many registries.
        if (!Registries.f_268580_.equals(key)) { throw new IllegalStateException("Missing registry: " + key); }
        return (Registry<E>) damageTypes;
    }
}
