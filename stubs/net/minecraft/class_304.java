// Stand-in for net.minecraft.client.option.KeyBinding: counts presses.
package net.minecraft;

public class class_304 {
    public final int code;
    private int      presses;

    public class_304(String translationKey, int code, String category) { this.code = code; }

    /** The host's key press. */
    public void press() { presses++; }

    public boolean method_1436() {
        if (presses == 0) return false;
        presses--;
        return true;
    }
}
