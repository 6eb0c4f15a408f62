// Stand-in for net.minecraft.world.World: blocks by position (air where unset), entities and the time in ticks.
package net.minecraft;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

public class class_1937 {
    private static final class_2680 AIR = new class_2680();

    public final boolean                      field_9236;
    public long                               time;          // moved on by the host
    final List<class_1297>                    entities      = new ArrayList<>();
    private final Map<class_2338, class_2680> blocks        = new HashMap<>();
    private final class_8109                  damageSources = new class_8109();

    public class_1937(boolean isClient) { field_9236 = isClient; }

    /**
     * Advances only when the host sets time, not each tick as in the game.
     */
    public long method_8510() { return time; }

    public class_8109 method_48963() { return damageSources; }

    public class_2680 method_8320(class_2338 pos) { return blocks.getOrDefault(pos, AIR); }

    /**
     * Always reports a change, where the game returns false for the same state.
     */
    public boolean method_8501(class_2338 pos, class_2680 state) { blocks.put(pos, state); return true; }

    /** Turns a non-air block into air; false where there was none. */
    public boolean method_8651(class_2338 pos, boolean drop, class_1297 breaker) { return blocks.remove(pos) != null; }

    public boolean method_8649(class_1297 entity) { return entities.add(entity); }

    public <T extends class_1297> List<T> method_8390(Class<T> type, class_238 box, Predicate<? super T> predicate) {
        List<T> found = new ArrayList<>();
        for (class_1297 e : entities)
            if (type.isInstance(e) && e.method_5829().method_994(box) && predicate.test(type.cast(e))) found.add(type.cast(e));
        return found;
    }
}
