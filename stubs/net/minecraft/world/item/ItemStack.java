// Stand-in for the game, which no registry serves.
package net.minecraft.world.item;

import java.util.function.Consumer;

import net.minecraft.world.entity.LivingEntity;

public final class ItemStack {
    public static final ItemStack f_41583_ = new ItemStack(null, 0);

    private final Item item;
    private int count;
    private int damage;

    public ItemStack(Item item) { this(item, 1); }

    public ItemStack(Item item, int count) {
        this.item = item;
        this.count = count;
    }

    public Item getItem() { return item; }
    public int getCount() { return count; }
    public int getDamageValue() { return damage; }
    public boolean isEmpty() { return item == null || count <= 0; }
    public void m_41774_(int amount) { count -= amount; }
    public boolean m_150930_(Item item) { return !isEmpty() && this.item == item; }
    public int m_41779_() { return item.m_8105_(this); }

    /**
     * Unlike the game's, this also wears the stack on the client side and for creative players.
     */
    public <T extends LivingEntity> void m_41622_(int amount, T entity, Consumer<T> onBroken) {
        if (item.getMaxDamage() <= 0) { return; }
        damage += amount;
        if (damage >= item.getMaxDamage()) {
            onBroken.accept(entity);
            m_41774_(1);
            damage = 0;
        }
    }
}
