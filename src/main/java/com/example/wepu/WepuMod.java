/*
 * Registers the sword and the axe as items, both built on the same tool material with different
 * constructor numbers, then ties weapon XP to two server events. Each listener reads the player's
 * main-hand stack when its event fires and passes XP to WeaponUtils.addExperience, which sets the
 * weapon's path on its first XP and does the levelling. The server packet receivers are registered
 * in between, so the choose and ability packets are handled from startup.
 */
package com.example.wepu;

import com.example.wepu.item.CustomAxeItem;
import com.example.wepu.item.CustomSwordItem;
import com.example.wepu.network.WeaponNetwork;
import com.example.wepu.util.WeaponUtils;

import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.entity.event.v1.ServerEntityCombatEvents;
import net.fabricmc.fabric.api.event.player.PlayerBlockBreakEvents;
import net.minecraft.class_1657;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1834;
import net.minecraft.class_2378;
import net.minecraft.class_2960;
import net.minecraft.class_3481;
import net.minecraft.class_7923;

public class WepuMod implements ModInitializer {

    @Override
    public void onInitialize() {
        class_2378.method_10230(class_7923.field_41178, new class_2960("wepu", "sword"),
            new CustomSwordItem(class_1834.field_8923, 3, -2.4f, new class_1792.class_1793()));
        class_2378.method_10230(class_7923.field_41178, new class_2960("wepu", "axe"),
            new CustomAxeItem(class_1834.field_8923, 6.0f, -3.1f, new class_1792.class_1793()));
        WeaponNetwork.registerServerReceivers();

        // A log chopped with the axe: 1 XP
        PlayerBlockBreakEvents.AFTER.register((world, player, pos, state, blockEntity) -> {
            // The stack in the main hand at break time, so a log broken with anything else there
            // earns the axe nothing.
            class_1799 stack = player.method_6047();
            if (state.method_26164(class_3481.field_15475) && stack.method_7909() instanceof CustomAxeItem)
                WeaponUtils.addExperience(stack, player, 1);
        });

        // A kill with either weapon: 5 XP (addExperience refuses axes off the lumberjack path)
        ServerEntityCombatEvents.AFTER_KILLED_OTHER_ENTITY.register((world, killer, killed) -> {
            // Kills by mobs or other non-player entities give no XP.
            if (!(killer instanceof class_1657 player)) return;
            class_1799 stack = player.method_6047();
            if (stack.method_7909() instanceof CustomSwordItem || stack.method_7909() instanceof CustomAxeItem)
                WeaponUtils.addExperience(stack, player, 5);
        });
    }
}
