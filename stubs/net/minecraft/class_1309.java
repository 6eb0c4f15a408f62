// Stand-in for net.minecraft.entity.LivingEntity: health and a main-hand stack.
package net.minecraft;

import net.fabricmc.fabric.api.entity.event.v1.ServerEntityCombatEvents;

public class class_1309 extends class_1297 {
    private float      health   = 20;
    private class_1799 mainHand = new class_1799(null);

    public class_1309(class_1937 world) { super(world); }

    public float method_6032() { return health; }

    public class_1799 method_6047() { return mainHand; }

    /** Stand-in for setStackInHand(MAIN_HAND, stack). */
    public void setMainHand(class_1799 stack) { mainHand = stack; }

    /** At 0 health the entity leaves its world; a player's kill fires AFTER_KILLED_OTHER_ENTITY. */
    public boolean method_5643(class_1282 source, float amount) {
        if (health <= 0) return false;
        health = Math.max(0, health - amount);
        if (health == 0) {
            method_37908().entities.remove(this);
            if (source.method_5529() instanceof class_3222 killer && method_37908() instanceof class_3218 world)
                ServerEntityCombatEvents.AFTER_KILLED_OTHER_ENTITY.invoker().afterKilledOtherEntity(world, killer, this);
        }
        return true;
    }
}
