/*
 * Holds the fixed catalogue of upgrade definitions for both paths and draws random offers from it.
 * pickChoices keeps the entries that pass three checks: the path matches, the level passed in is
 * at least minMilestone, and WeaponUtils counts fewer copies of the id on the stack than
 * maxStacks. It then shuffles those entries with one shared Random and returns at most three.
 * findById maps an id string back to its definition.
 */
package com.example.wepu.util;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Optional;
import java.util.Random;

import net.minecraft.class_1799;

public final class UpgradeRegistry {

    /**
     * Built with List.of, so the list cannot be changed. Its order is the scan order for
     * pickChoices and findById, so if ids were ever duplicated, findById would return the earlier
     * entry. Ability entries use the longer constructor to set minMilestone to 15 or 20 and
     * isAbility to true. All other entries get minMilestone 0 and pass the level check at any
     * level.
     */
    public static final List<UpgradeDef> ALL = List.of(

        // ── Lumberjack Common ──
        new UpgradeDef("lj_double","lumberjack","wepu.upgrade.lj_double.name","◆","wepu.upgrade.lj_double.desc",4,Rarity.COMMON),
        new UpgradeDef("lj_feller","lumberjack","wepu.upgrade.lj_feller.name","◆","wepu.upgrade.lj_feller.desc",4,Rarity.COMMON),
        new UpgradeDef("lj_xpgain","lumberjack","wepu.upgrade.lj_xpgain.name","✦","wepu.upgrade.lj_xpgain.desc",3,Rarity.COMMON),
        new UpgradeDef("lj_damage", "lumberjack","wepu.upgrade.lj_damage.name", "⚔","wepu.upgrade.lj_damage.desc", 3,Rarity.COMMON),
        new UpgradeDef("lj_splinter","lumberjack","wepu.upgrade.lj_splinter.name","◆","wepu.upgrade.lj_splinter.desc",3,Rarity.COMMON),
        new UpgradeDef("lj_swift_chop","lumberjack","wepu.upgrade.lj_swift_chop.name","◆","wepu.upgrade.lj_swift_chop.desc",4,Rarity.COMMON),
        new UpgradeDef("lj_bark", "lumberjack","wepu.upgrade.lj_bark.name","◆","wepu.upgrade.lj_bark.desc",3,Rarity.COMMON),
        // ── Lumberjack Uncommon ──
        new UpgradeDef("lj_wideln", "lumberjack", "wepu.upgrade.lj_wideln.name",  "◆", "wepu.upgrade.lj_wideln.desc", 1,Rarity.UNCOMMON),
        new UpgradeDef("lj_sapper", "lumberjack", "wepu.upgrade.lj_sapper.name","◆","wepu.upgrade.lj_sapper.desc", 2,Rarity.UNCOMMON),
        new UpgradeDef("lj_knockchop","lumberjack","wepu.upgrade.lj_knockchop.name","⚔","wepu.upgrade.lj_knockchop.desc",2,Rarity.UNCOMMON),
        // ── Lumberjack Legendary ──
        new UpgradeDef("lj_titan", "lumberjack","wepu.upgrade.lj_titan.name","⚔","wepu.upgrade.lj_titan.desc", 2,Rarity.LEGENDARY),
        new UpgradeDef("lj_harvest","lumberjack","wepu.upgrade.lj_harvest.name","✦","wepu.upgrade.lj_harvest.desc",1,Rarity.LEGENDARY),
        // ── Lumberjack Abilities ──
        new UpgradeDef("lj_quake", "lumberjack","wepu.upgrade.lj_quake.name", "⚡","wepu.upgrade.lj_quake.desc", 1,20,true,Rarity.MYTHIC),
        new UpgradeDef("lj_berserk", "lumberjack","wepu.upgrade.lj_berserk.name","⚡","wepu.upgrade.lj_berserk.desc", 1,15,true,Rarity.MYTHIC),
        // ── Warrior Common ──
        new UpgradeDef("wa_damage", "warrior","wepu.upgrade.wa_damage.name", "⚔","wepu.upgrade.wa_damage.desc", 3,Rarity.COMMON),
        new UpgradeDef("wa_lsteal","warrior","wepu.upgrade.wa_lsteal.name","❤","wepu.upgrade.wa_lsteal.desc",4,Rarity.COMMON),
        new UpgradeDef("wa_aoeatk", "warrior","wepu.upgrade.wa_aoeatk.name","◆","wepu.upgrade.wa_aoeatk.desc", 3,Rarity.COMMON),
        new UpgradeDef("wa_aoerad","warrior","wepu.upgrade.wa_aoerad.name", "◆","wepu.upgrade.wa_aoerad.desc", 3,Rarity.COMMON),
        new UpgradeDef("wa_xpgain","warrior","wepu.upgrade.wa_xpgain.name","✦","wepu.upgrade.wa_xpgain.desc",3,Rarity.COMMON),
        new UpgradeDef("wa_swift", "warrior","wepu.upgrade.wa_swift.name","◆","wepu.upgrade.wa_swift.desc", 3,Rarity.COMMON),
        new UpgradeDef("wa_fury", "warrior","wepu.upgrade.wa_fury.name", "⚔","wepu.upgrade.wa_fury.desc", 3,Rarity.COMMON),
        new UpgradeDef("wa_ironskin","warrior","wepu.upgrade.wa_ironskin.name","◆","wepu.upgrade.wa_ironskin.desc",4,Rarity.COMMON),
        // ── Warrior Uncommon ──
        new UpgradeDef("wa_crital", "warrior","wepu.upgrade.wa_crital.name", "⚔","wepu.upgrade.wa_crital.desc", 1,Rarity.UNCOMMON),
        new UpgradeDef("wa_execut", "warrior","wepu.upgrade.wa_execut.name","⚔","wepu.upgrade.wa_execut.desc", 1,Rarity.UNCOMMON),
        new UpgradeDef("wa_parry", "warrior","wepu.upgrade.wa_parry.name", "⚔","wepu.upgrade.wa_parry.desc", 2,Rarity.UNCOMMON),
        new UpgradeDef("wa_momentum","warrior","wepu.upgrade.wa_momentum.name","✦","wepu.upgrade.wa_momentum.desc",2,Rarity.UNCOMMON),
        // ── Warrior Legendary ──
        new UpgradeDef("wa_juggernaut","warrior","wepu.upgrade.wa_juggernaut.name","⚔","wepu.upgrade.wa_juggernaut.desc",2,Rarity.LEGENDARY),
        new UpgradeDef("wa_berserker","warrior","wepu.upgrade.wa_berserker.name","⚔","wepu.upgrade.wa_berserker.desc",1,Rarity.LEGENDARY),
        // ── Warrior Abilities ──
        new UpgradeDef("wa_slash", "warrior","wepu.upgrade.wa_slash.name", "⚡","wepu.upgrade.wa_slash.desc", 1,20,true,Rarity.MYTHIC),
        new UpgradeDef("wa_whirl", "warrior","wepu.upgrade.wa_whirl.name", "⚡","wepu.upgrade.wa_whirl.desc", 1,20,true,Rarity.MYTHIC),
        new UpgradeDef("wa_rage", "warrior", "wepu.upgrade.wa_rage.name",  "⚡","wepu.upgrade.wa_rage.desc",  1,20,true,Rarity.MYTHIC)
    );

    /**
     * Created without a fixed seed and shared by every pickChoices call, so offers differ from run
     * to run.
     */
    private static final Random RNG = new Random();

    /** Pick up to 3 random upgrades for a milestone. Respects minMilestone and slot cap. */
    public static List<UpgradeDef> pickChoices(String path, class_1799 stack, int currentLevel) {
        List<UpgradeDef> available = new ArrayList<>();
        for (UpgradeDef u : ALL) {
            // The path is compared exactly; a null or unknown path matches no entry and yields an
            // empty result.
            if (!u.path().equals(path)) continue;
            // WeaponUtils passes the milestone level here. With 16, lj_berserk (15) qualifies but
            // lj_quake (20) does not.
            if (currentLevel < u.minMilestone()) continue;           // not yet unlocked
            // The stack's upgrade list is read again for each entry. An entry with maxStacks 1
            // drops out as soon as its id appears once on the stack.
            if (WeaponUtils.getUpgradeCount(stack, u.id()) >= u.maxStacks()) continue; // slot full
            available.add(u);
        }
        // Shuffling and then taking the first min(3, size) entries gives three distinct entries
        // when at least three qualify, fewer when not, and an empty list when none do. The subList
        // view is copied, so the caller gets a standalone ArrayList.
        Collections.shuffle(available, RNG);
        return new ArrayList<>(available.subList(0, Math.min(3, available.size())));
    }

    /**
     * Linear scan of ALL; an id that is absent, or null, gives an empty Optional.
     */
    public static Optional<UpgradeDef> findById(String id) {
        return ALL.stream().filter(u -> u.id().equals(id)).findFirst();
    }
}
