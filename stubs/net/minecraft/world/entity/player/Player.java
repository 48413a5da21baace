// Stand-in for the game, which no registry serves.
package net.minecraft.world.entity.player;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.network.chat.Component;
import net.minecraft.stats.Stat;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemCooldowns;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public class Player extends LivingEntity {
    public final Map<Stat<?>, Integer> stats = new HashMap<>();
    public boolean spectator;
    // The last message shown to the player.
    public Component message;
    private final Abilities abilities = new Abilities();
    private final Inventory inventory = new Inventory();
    private final ItemCooldowns cooldowns = new ItemCooldowns();

    public Player(Level level) { super(EntityType.PLAYER, level); }

    @Override
    public void m_8119_() {
        super.m_8119_();
        cooldowns.tick();
    }

    // A click with the item in that hand, as the game handles it.
    public InteractionResultHolder<ItemStack> useItem(InteractionHand hand) {
        ItemStack stack = m_21120_(hand);
        if (cooldowns.getRemaining(stack.getItem()) > 0) { return InteractionResultHolder.pass(stack); }
        return stack.getItem().m_7203_(m_9236_(), this, hand);
    }

    public ItemCooldowns m_36335_() { return cooldowns; }
    public Abilities m_150110_() { return abilities; }
    public Inventory m_150109_() { return inventory; }
    public boolean m_7500_() { return abilities.f_35937_; }
    public boolean m_5833_() { return spectator; }
    /**
     * Only the last message is kept and the action-bar flag is ignored, while the game shows the
     * message on screen.
     */
    public void m_5661_(Component message, boolean actionBar) { this.message = message; }
    public void m_36246_(Stat<?> stat) { stats.merge(stat, 1, Integer::sum); }
}
