// Stand-in for the game, which no registry serves.
package net.minecraftforge.fml.javafmlmod;

import net.minecraftforge.eventbus.api.IEventBus;

public class FMLJavaModLoadingContext {
    private static final FMLJavaModLoadingContext INSTANCE = new FMLJavaModLoadingContext();

    private IEventBus modEventBus;

    public static FMLJavaModLoadingContext get() { return INSTANCE; }
    /**
     * Null until ModLoader.load sets it, unlike Forge's.
     */
    public IEventBus getModEventBus() { return modEventBus; }
    public void setModEventBus(IEventBus modEventBus) { this.modEventBus = modEventBus; }
}
