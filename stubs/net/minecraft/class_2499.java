// Stand-in for net.minecraft.nbt.NbtList: a list of NbtElement.
package net.minecraft;

import java.util.ArrayList;

public class class_2499 extends ArrayList<class_2520> implements class_2520 {
    @Override
    public byte getType() { return 9; }

    /**
     * An index out of range throws here, where the game returns a default.
     */
    public String method_10608(int i) { return get(i) instanceof class_2519 s ? s.value() : ""; }

    public int method_10600(int i) { return get(i) instanceof class_2497 n ? n.value() : 0; }

    public class_2520 method_10534(int i) { return get(i); }
}
