// Stand-in for the game, which no registry serves.
package net.minecraft.world.item;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Supplier;

import net.minecraft.network.chat.Component;

public class CreativeModeTab {
    public final List<Item> displayItems = new ArrayList<>();
    private final Component title;
    private final Supplier<ItemStack> icon;
    private final DisplayItemsGenerator generator;

    private CreativeModeTab(Builder builder) {
        this.title = builder.title;
        this.icon = builder.icon;
        this.generator = builder.generator;
    }

    public static Builder builder() { return new Builder(); }
    public Component getDisplayName() { return title; }

    // Fills the tab with what its own generator gives.
    public void buildContents() {
        displayItems.clear();
        // The parameters carry nothing here, while the game's hold the enabled features, the
        // permission flag and a registry lookup.
        generator.accept(new ItemDisplayParameters(), displayItems::add);
    }

    public record ItemDisplayParameters() {}

    @FunctionalInterface
    public interface Output {
        /**
         * Takes a bare item, while the game's output also takes stacks and a visibility choice.
         */
        void m_246326_(Item item);
    }

    @FunctionalInterface
    public interface DisplayItemsGenerator {
        void accept(ItemDisplayParameters parameters, Output output);
    }

    public static class Builder {
        private Component title = Component.m_237113_("");
        private Supplier<ItemStack> icon = () -> ItemStack.f_41583_;
        private DisplayItemsGenerator generator = (parameters, output) -> {
        };

        public Builder m_257941_(Component title) {
            this.title = title;
            return this;
        }

        public Builder m_257737_(Supplier<ItemStack> icon) {
            this.icon = icon;
            return this;
        }

        public Builder m_257501_(DisplayItemsGenerator generator) {
            this.generator = generator;
            return this;
        }

        public CreativeModeTab m_257652_() { return new CreativeModeTab(this); }
    }
}
