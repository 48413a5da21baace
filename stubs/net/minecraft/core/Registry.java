// Stand-in for the game, which no registry serves.
package net.minecraft.core;

import com.google.gson.Gson;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;

public class Registry<T> {
    private static final Map<ResourceKey<?>, Registry<?>> BUILT_IN = new HashMap<>();

    public final ResourceKey<? extends Registry<T>> key;
    // Set for a registry that the data pack fills: its entries are read from json when asked for.
    private final Class<T> dataType;
    private final Map<ResourceLocation, T> entries = new LinkedHashMap<>();

    public Registry(ResourceKey<? extends Registry<T>> key, Class<T> dataType) {
        this.key = key;
        this.dataType = dataType;
    }

    @SuppressWarnings("unchecked")
    public static <T> Registry<T> builtIn(ResourceKey<? extends Registry<T>> key) {
        return (Registry<T>) BUILT_IN.computeIfAbsent(key, k -> new Registry<>(key, null));
    }

    public static <T> Registry<T> builtIn(String name) {
        return builtIn(ResourceKey.createRegistryKey(new ResourceLocation(name)));
    }

    public void register(ResourceLocation id, T value) { entries.put(id, value); }
    public Map<ResourceLocation, T> entries() { return entries; }

    public ResourceLocation getKey(T value) {
        return entries.entrySet().stream().filter(e -> e.getValue() == value).map(Map.Entry::getKey).findFirst().orElse(null);
    }

    /**
     * A missing entry is read from its json on first request and then kept; the game's registry
     * throws for any key it lacks.
     */
    public Holder<T> m_246971_(ResourceKey<T> key) {
        return new Holder<>(entries.computeIfAbsent(key.location(), this::load));
    }

    private T load(ResourceLocation id) {
        String path = "/data/" + id.namespace() + "/" + this.key.location().path() + "/" + id.path() + ".json";
        InputStream json = dataType == null ? null : Registry.class.getResourceAsStream(path);
        if (json == null) { throw new IllegalStateException("Missing key in " + this.key + ": " + id); }
        return new Gson().fromJson(new InputStreamReader(json, StandardCharsets.UTF_8), dataType);
    }
}
