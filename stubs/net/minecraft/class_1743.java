// Stand-in for net.minecraft.item.AxeItem.
package net.minecraft;

public class class_1743 extends class_1792 {
    /**
     * Material, damage and speed are ignored.
     */
    public class_1743(class_1832 material, float attackDamage, float attackSpeed, class_1793 settings) { super(settings); }
}
