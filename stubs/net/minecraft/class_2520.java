// Stand-in for net.minecraft.nbt.NbtElement.
package net.minecraft;

public interface class_2520 {
    /** Type id: 3 int, 8 string, 9 list. */
    byte getType();
}
