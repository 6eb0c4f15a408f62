package com.example.wepu.util;

import static java.nio.charset.StandardCharsets.UTF_8;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.util.List;
import java.util.Map;

/** XP tables from data/wepu/weapon_levels.json: per path, the XP needed at levels 1 to 29. */
public final class WeaponDataLoader {

    private static final Map<String, List<Integer>> LEVELS = load();

    private static Map<String, List<Integer>> load() {
        try (Reader in = new InputStreamReader(
                WeaponDataLoader.class.getResourceAsStream("/data/wepu/weapon_levels.json"), UTF_8)) {
            return new Gson().fromJson(in, new TypeToken<Map<String, List<Integer>>>() {}.getType());
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /** XP needed to go from level to level + 1; -1 at the top level and for an unknown path. */
    public static int getRequiredExperience(String path, int level) {
        List<Integer> table = LEVELS.get(path);
        if (table == null || level < 1 || level > table.size()) return -1;
        return table.get(level - 1);
    }
}
