// Stand-in for net.minecraft.client.resource.language.I18n: one language table, filled by the loader.
package net.minecraft;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

public final class class_1074 {
    public static final Map<String, String> LANG = new HashMap<>();

    /** The key's pattern with %s arguments filled in (a Text by its own string); an unknown key comes back as it is. */
    public static String method_4662(String key, Object... args) {
        String pattern = LANG.get(key);
        if (pattern == null) return key;
        Object[] resolved = new Object[args.length];
        for (int i = 0; i < args.length; i++)
            resolved[i] = args[i] instanceof class_2561 text ? text.getString() : args[i];
        return String.format(Locale.ROOT, pattern, resolved);
    }
}
