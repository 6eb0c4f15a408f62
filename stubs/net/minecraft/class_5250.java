// Stand-in for net.minecraft.text.MutableText: a literal or a translation key, its arguments and appended siblings.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public class class_5250 implements class_2561 {
    private final String            literal;
    private final String            key;
    private final Object[]          args;
    private final List<class_2561>  siblings = new ArrayList<>();

    class_5250(String literal, String key, Object... args) {
        this.literal = literal;
        this.key     = key;
        this.args    = args;
    }

    /**
     * Formatting is dropped here; the game applies it to the style.
     */
    public class_5250 method_27692(class_124 formatting) { return this; }

    public class_5250 method_10852(class_2561 sibling) { siblings.add(sibling); return this; }

    @Override
    public String getString() {
        StringBuilder sb = new StringBuilder(key == null ? literal : class_1074.method_4662(key, args));
        for (class_2561 s : siblings) sb.append(s.getString());
        return sb.toString();
    }
}
