// Stand-in for the game, which no registry serves.
package net.minecraft.world.damagesource;

import com.google.gson.annotations.SerializedName;

public record DamageType(@SerializedName("message_id") String msgId, float exhaustion, String scaling) {}
