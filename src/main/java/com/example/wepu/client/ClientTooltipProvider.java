/*
 * Builds the weapon lines of a stack's tooltip from its NBT: path and level, the active
 * milestone's name, XP toward the next level or a max-level line, then one line per upgrade taken
 * with its count. Level and XP come from the stack, the XP needed from WeaponDataLoader's table,
 * and the milestone name from WeaponUtils, with the lumberjack flag choosing between the two name
 * sets.
 */
package com.example.wepu.client;

import com.example.wepu.util.TooltipProvider;
import com.example.wepu.util.UpgradeDef;
import com.example.wepu.util.UpgradeRegistry;
import com.example.wepu.util.WeaponDataLoader;
import com.example.wepu.util.WeaponUtils;

import java.util.List;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_124;
import net.minecraft.class_1799;
import net.minecraft.class_2487;
import net.minecraft.class_2561;

@Environment(EnvType.CLIENT)
public class ClientTooltipProvider implements TooltipProvider {

    @Override
    public void appendAdvancedTooltip(class_1799 stack, List<class_2561> tooltip) {
        class_2487 nbt = stack.method_7969();
        if (nbt == null || !nbt.method_10545(WeaponUtils.PATH_KEY)) return;   // no path yet

        String  path   = nbt.method_10558(WeaponUtils.PATH_KEY);
        int     level  = nbt.method_10550(WeaponUtils.LEVEL_KEY);
        int     xp     = nbt.method_10550(WeaponUtils.EXP_KEY);
        boolean isLj   = path.equals("lumberjack");

        tooltip.add(class_2561.method_43469("wepu.tooltip.level",
                class_2561.method_43471("wepu.path." + path), level)
            .method_27692(class_124.field_1065));

        // 0 means no milestone is active yet, and then the line is left out.
        int milestone = WeaponUtils.getActiveMilestone(level);
        if (milestone > 0) {
            tooltip.add(class_2561.method_43471(WeaponUtils.getMilestoneName(milestone, isLj))
                .method_27692(class_124.field_1075));
        }

        // -1 past the end of the path's XP table or for an unknown path; at lumberjack level 2
        // this gives 8, so an axe fresh from its six logs shows XP: 0 / 8.
        int required = WeaponDataLoader.getRequiredExperience(path, level);
        tooltip.add((required == -1
                ? class_2561.method_43471("wepu.tooltip.max_level")
                : class_2561.method_43469("wepu.tooltip.xp", xp, required))
            .method_27692(class_124.field_1080));

        // Lines follow the order of UpgradeRegistry.ALL, and upgrades with a count of 0 are
        // skipped.
        for (UpgradeDef u : UpgradeRegistry.ALL) {
            int count = WeaponUtils.getUpgradeCount(stack, u.id());
            if (count == 0) continue;
            tooltip.add(class_2561.method_43470(u.icon() + " ")
                .method_10852(class_2561.method_43471(u.name()))
                .method_10852(class_2561.method_43470(" x" + count))
                .method_27692(class_124.field_1068));
        }
    }
}
