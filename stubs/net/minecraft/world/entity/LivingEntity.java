// Stand-in for the game, which no registry serves.
package net.minecraft.world.entity;

import java.util.EnumMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Objects;

import net.minecraft.world.InteractionHand;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.living.LivingDeathEvent;

public abstract class LivingEntity extends Entity {
    public DamageSource lastDamageSource;
    private float health;
    private final Map<MobEffect, MobEffectInstance> effects = new LinkedHashMap<>();
    private final Map<InteractionHand, ItemStack> hands = new EnumMap<>(InteractionHand.class);
    private ItemStack useItem = ItemStack.f_41583_;
    private int useItemRemaining;
    private InteractionHand usedHand = InteractionHand.MAIN_HAND;
    private int deathTime;

    protected LivingEntity(EntityType<? extends LivingEntity> type, Level level) {
        super(type, level);
        AttributeSupplier attributes = Objects.requireNonNull(type.attributes, "No attributes for a living entity's type");
        health = (float) attributes.getValue(Attributes.f_22276_);
    }

    public static AttributeSupplier.Builder createLivingAttributes() {
        return new AttributeSupplier.Builder().m_22268_(Attributes.f_22276_, 20).m_22268_(Attributes.f_22279_, 0.7);
    }

    @Override
    public void m_8119_() {
        super.m_8119_();
        effects.values().removeIf(effect -> !effect.tick());
        if (m_6117_()) { useItemRemaining--; }
        if (health == 0 && ++deathTime == 20) { m_146870_(); }
    }

    public float getHealth() { return health; }
    @Override
    public boolean m_6084_() { return super.m_6084_() && health > 0; }

    @Override
    public boolean m_6469_(DamageSource source, float amount) {
        // Each hit lands in full here, with no armor and no short immunity after a hit as in the
        // game.
        if (!m_6084_()) { return false; }
        lastDamageSource = source;
        health = Math.max(0, health - amount);
        if (health == 0) { m_6667_(source); }
        return true;
    }

    public void m_6667_(DamageSource source) {
        MinecraftForge.EVENT_BUS.post(new LivingDeathEvent(this, source));
    }

    public void m_147240_(double strength, double x, double z) {
        m_20256_(m_20184_().add(-x * strength, 0, -z * strength));
    }

    public boolean m_7292_(MobEffectInstance instance) {
        // A new instance always replaces the old one here, while the game merges the two and keeps
        // the higher amplifier or longer duration.
        effects.put(instance.getEffect(), instance);
        return true;
    }

    public MobEffectInstance m_21124_(MobEffect effect) { return effects.get(effect); }
    public Map<MobEffect, MobEffectInstance> getActiveEffects() { return effects; }
    public ItemStack m_21120_(InteractionHand hand) { return hands.getOrDefault(hand, ItemStack.f_41583_); }
    public void setItemInHand(InteractionHand hand, ItemStack stack) { hands.put(hand, stack); }

    public void m_6672_(InteractionHand hand) {
        useItem = m_21120_(hand);
        useItemRemaining = useItem.m_41779_();
        usedHand = hand;
    }

    public boolean m_6117_() { return !useItem.isEmpty(); }
    public ItemStack m_21211_() { return useItem; }
    public int m_21212_() { return useItemRemaining; }
    public InteractionHand m_7655_() { return usedHand; }

    // As when the player lets go: the item gets the remaining ticks, and the use ends.
    public void releaseUsingItem() {
        ItemStack stack = useItem;
        useItem = ItemStack.f_41583_;
        stack.getItem().m_5551_(stack, m_9236_(), this, useItemRemaining);
    }

    public void m_21190_(InteractionHand hand) {
        // The game shows the breaking item to the players around.
    }
}
