// Stand-in for net.minecraft.item.Item.
package net.minecraft;

import java.util.List;

public class class_1792 {
    /**
     * Settings are ignored here, unlike the game's Item.
     */
    public class_1792(class_1793 settings) {}

    public boolean method_7870(class_1799 stack) { return true; }

    public void method_7851(class_1799 stack, class_1937 world, List<class_2561> tooltip, class_1836 context) {}

    /** Stand-in for Item.Settings. */
    public static class class_1793 {}
}
