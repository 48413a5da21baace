package com.qw.d__f;

import net.minecraftforge.common.ForgeConfigSpec;

/**
 * The common config that D__f registers. It holds no values yet.
 */
public class Config {
    private static final ForgeConfigSpec.Builder BUILDER = new ForgeConfigSpec.Builder();

    public static final ForgeConfigSpec SPEC = BUILDER.build();
}
