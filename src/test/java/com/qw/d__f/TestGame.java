package com.qw.d__f;

import example.Example;

import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.fml.ModLoader;

/** The example's host, with the mod loaded once, as the client loads it. */
class TestGame extends Example {
    static {
        try {
            ModLoader.load(D__f.class, Dist.CLIENT);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
