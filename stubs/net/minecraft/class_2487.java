// Stand-in for net.minecraft.nbt.NbtCompound: typed values by key (Byte, Integer, String or an NbtElement).
package net.minecraft;

import java.util.HashMap;
import java.util.Map;

public class class_2487 {
    private final Map<String, Object> values = new HashMap<>();

    private static int type(Object v) {
        if (v instanceof Byte)       return 1;
        if (v instanceof Integer)    return 3;
        if (v instanceof String)     return 8;
        if (v instanceof class_2520 e) return e.getType();
        return 0;
    }

    /**
     * Type 99, which the game takes to mean any number, matches nothing here.
     */
    public boolean method_10573(String key, int type) { return type(values.get(key)) == type; }

    public boolean method_10545(String key) { return values.containsKey(key); }

    /** The stored list itself; a new empty one when absent or holding another type. */
    public class_2499 method_10554(String key, int type) {
        if (values.get(key) instanceof class_2499 list && (list.isEmpty() || list.get(0).getType() == type)) return list;
        return new class_2499();
    }

    public void method_10566(String key, class_2520 element) { values.put(key, element); }

    /**
     * Reads only a stored Byte; the game would convert any stored number.
     */
    public byte method_10571(String key) { return values.get(key) instanceof Byte b ? b : 0; }

    public void method_10567(String key, byte value) { values.put(key, value); }

    public int method_10550(String key) { return values.get(key) instanceof Integer i ? i : 0; }

    public void method_10569(String key, int value) { values.put(key, value); }

    public String method_10558(String key) { return values.get(key) instanceof String s ? s : ""; }

    public void method_10582(String key, String value) { values.put(key, value); }

    public void method_10551(String key) { values.remove(key); }
}
