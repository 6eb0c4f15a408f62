/*
 * Keeps, per player UUID and ability id, the world tick from which the ability may be used again,
 * in one static map shared by all callers; setCooldown writes that tick and the two queries
 * compare it with the tick the caller passes in.
 */
package com.example.wepu.ability;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

/** Per player and ability, the world tick until which the ability cools down. */
public final class AbilityCooldowns {

    /**
     * An id missing from this map gets a cooldown of 0 ticks, so it is ready again at once.
     */
    private static final Map<String, Integer> COOLDOWN_TICKS = Map.of(
        "wa_slash", 8 * 20,
        "wa_whirl", 12 * 20,
        "lj_quake", 20 * 20);

    private static final Map<UUID, Map<String, Long>> READY_AT = new HashMap<>();

    private static long readyAt(UUID player, String abilityId) {
        return READY_AT.getOrDefault(player, Map.of()).getOrDefault(abilityId, 0L);
    }

    public static boolean isOnCooldown(UUID player, String abilityId, long now) {
        return now < readyAt(player, abilityId);
    }

    /** Remaining ticks / 20, rounded up. */
    public static long getRemainingSeconds(UUID player, String abilityId, long now) {
        long ticks = Math.max(0, readyAt(player, abilityId) - now);
        // Worked case: wa_slash set at tick 100 is ready at 260; at tick 259 one tick is left and
        // (1 + 19) / 20 = 1 second, at tick 100 it is 160 ticks, or 8 seconds.
        return (ticks + 19) / 20;
    }

    public static void setCooldown(UUID player, String abilityId, long now) {
        READY_AT.computeIfAbsent(player, p -> new HashMap<>())
            .put(abilityId, now + COOLDOWN_TICKS.getOrDefault(abilityId, 0));
    }
}
