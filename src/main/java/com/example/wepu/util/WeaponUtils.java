/*
 * Reads and writes weapon progression data on a stack under the string keys declared below, and
 * drives level-ups. addExperience adds XP, levels up using WeaponDataLoader requirements and
 * records every even level reached as a milestone. It hands these to showNextMilestone, which
 * offers choices for the first milestone that has any and queues the later ones under MQUEUE_KEY.
 * While PENDING_KEY is 1, addExperience returns without changes, so clearPending must run before
 * XP counts again. popAndShowNextMilestone takes the next queued milestone.
 */
package com.example.wepu.util;

import com.example.wepu.network.WeaponNetwork;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.class_124;
import net.minecraft.class_1657;
import net.minecraft.class_1743;
import net.minecraft.class_1799;
import net.minecraft.class_2487;
import net.minecraft.class_2497;
import net.minecraft.class_2499;
import net.minecraft.class_2519;
import net.minecraft.class_2561;

public class WeaponUtils {
    public static final String LEVEL_KEY    = "LVL";
    public static final String EXP_KEY      = "CurrentXP";
    public static final String PATH_KEY     = "WeaponPath";
    public static final String UPGRADES_KEY = "WepuUpgrades";
    public static final String PENDING_KEY  = "WepuPending";
    public static final String CHOICES_KEY  = "WepuChoices";   // List<String> pending choice IDs
    public static final String MQUEUE_KEY   = "WepuMQueue";    // List<Int> remaining milestones

    // ── Milestone helpers ──

    public static int getActiveMilestone(int level) {
        // Rounds level down to a multiple of 5, capped at 30: 17 gives 15, 42 gives 30, and
        // anything below 5, negatives included, gives 0.
        if (level >= 30) return 30;
        if (level >= 25) return 25;
        if (level >= 20) return 20;
        if (level >= 15) return 15;
        if (level >= 10) return 10;
        if (level >= 5)  return 5;
        return 0;
    }

    // ── Upgrade helpers ──

    public static int getUpgradeCount(class_1799 stack, String upgradeId) {
        class_2487 nbt = stack.method_7969();
        // With no compound or no list under UPGRADES_KEY the count is 0. Each matching string
        // counts once, so an id added three times by addUpgrade gives 3.
        if (nbt == null || !nbt.method_10573(UPGRADES_KEY, 9)) return 0;
        class_2499 list = nbt.method_10554(UPGRADES_KEY, 8);
        int count = 0;
        for (int i = 0; i < list.size(); i++)
            if (list.method_10608(i).equals(upgradeId)) count++;
        return count;
    }

    public static void addUpgrade(class_1799 stack, String upgradeId) {
        class_2487 nbt = stack.method_7948();
        // An existing list is extended and a new one is made only when the key is missing.
        // Duplicates are kept on purpose, because repeated ids are how stacks are counted.
        class_2499 list = nbt.method_10573(UPGRADES_KEY, 9)
            ? nbt.method_10554(UPGRADES_KEY, 8) : new class_2499();
        list.add(class_2519.method_23256(upgradeId));
        nbt.method_10566(UPGRADES_KEY, list);
    }

    // ── Pending / choice storage ──

    public static boolean hasPendingUpgrade(class_1799 stack) {
        class_2487 nbt = stack.method_7969();
        // Only the exact value 1 counts as pending; a stack with no compound gives false.
        return nbt != null && nbt.method_10571(PENDING_KEY) == 1;
    }

    /** Store the choice IDs AND set pending flag. */
    public static void storePendingChoices(class_1799 stack, List<UpgradeDef> choices) {
        // Replaces any earlier CHOICES_KEY list with the ids in the given order. An empty choices
        // list still sets the pending flag.
        class_2487 nbt = stack.method_7948();
        class_2499 list = new class_2499();
        for (UpgradeDef u : choices) list.add(class_2519.method_23256(u.id()));
        nbt.method_10566(CHOICES_KEY, list);
        nbt.method_10567(PENDING_KEY, (byte) 1);
    }

    /** Read the stored choice IDs from NBT. */
    public static List<String> getPendingChoiceIds(class_1799 stack) {
        class_2487 nbt = stack.method_7969();
        // Returns an immutable empty list when nothing is stored, but a new mutable list
        // otherwise.
        if (nbt == null || !nbt.method_10573(CHOICES_KEY, 9)) return List.of();
        class_2499 list = nbt.method_10554(CHOICES_KEY, 8);
        List<String> ids = new ArrayList<>();
        for (int i = 0; i < list.size(); i++) ids.add(list.method_10608(i));
        return ids;
    }

    public static void clearPending(class_1799 stack) {
        class_2487 nbt = stack.method_7969();
        // The flag and the choices are removed together, but MQUEUE_KEY is left alone, so queued
        // milestones survive until popAndShowNextMilestone consumes them.
        if (nbt == null) return;
        nbt.method_10551(PENDING_KEY);
        nbt.method_10551(CHOICES_KEY);
    }

    // ── EXP / Level-up ──

    public static void addExperience(class_1799 stack, class_1657 player, int amount) {
        class_2487 nbt = stack.method_7948();

        // The first XP on a stack without PATH_KEY fixes its path by item type, lumberjack for
        // class_1743 subclasses and warrior for anything else, and starts it at level 1.
        if (!nbt.method_10545(PATH_KEY)) {
            String autoPath = stack.method_7909() instanceof class_1743 ? "lumberjack" : "warrior";
            nbt.method_10582(PATH_KEY, autoPath);
            nbt.method_10569(LEVEL_KEY, 1);
        }

        String path = nbt.method_10558(PATH_KEY);

        boolean isAxe    = stack.method_7909() instanceof class_1743;
        boolean ljPath   = path.equals("lumberjack");
        if (isAxe && !ljPath) return;  // non-lumberjack axes gain no essence
        // Melee (sword) → any path

        // If already waiting for a choice, skip further XP
        if (nbt.method_10571(PENDING_KEY) == 1) return;

        // xp is the stored remainder plus amount. startLvl lets the message below fire only when a
        // level was actually gained.
        int lvl = nbt.method_10550(LEVEL_KEY);
        int xp  = nbt.method_10550(EXP_KEY) + amount;
        int startLvl = lvl;

        // Track ALL milestones crossed this gain
        List<Integer> milestonesHit = new ArrayList<>();

        // Requirements are consumed level by level until xp falls short, and a requirement of -1
        // ends levelling and discards the leftover xp. Example: at level 3 with xp 300, a
        // requirement of 100 at level 3, 150 at level 4 and more than 50 at level 5, the loop ends
        // at level 5 with 50 left and records milestone 4.
        while (true) {
            int req = WeaponDataLoader.getRequiredExperience(path, lvl);
            if (req == -1) { xp = 0; break; }
            if (xp >= req) {
                xp -= req; lvl++;
                // Every even level reached is recorded in order, so a jump from level 1 to level 6
                // records 2, 4 and 6.
                if (lvl % 2 == 0) milestonesHit.add(lvl);
            } else break;
        }

        nbt.method_10569(LEVEL_KEY, lvl);
        nbt.method_10569(EXP_KEY,   xp);

        // One message per call, showing only the final level even when several levels were gained.
        if (lvl > startLvl) {
            player.method_7353(
                class_2561.method_43470("★ ").method_27692(class_124.field_1060)
                    .method_10852(class_2561.method_43471("wepu.message.level_up." + path)
                        .method_27692(class_124.field_1060))
                    .method_10852(class_2561.method_43470(String.valueOf(lvl)).method_27692(class_124.field_1065)),
                true
            );
        }

        // Show the first milestone with choices; store remaining in queue for subsequent ones
        if (!milestonesHit.isEmpty()) {
            showNextMilestone(stack, player, path, milestonesHit);
        }
    }

    /** Opens screen for first milestone; queues the rest. */
    private static void showNextMilestone(class_1799 stack, class_1657 player,
                                          String path, List<Integer> milestones) {
        // Walks the milestones in order. A milestone with nothing to offer only gets a message.
        // The first one with choices stores them, saves the later milestones to the queue, sends
        // the screen and stops. If no milestone has choices, nothing is pending and no queue is
        // written.
        for (int i = 0; i < milestones.size(); i++) {
            int milestone = milestones.get(i);
            List<UpgradeDef> choices = UpgradeRegistry.pickChoices(path, stack, milestone);
            if (!choices.isEmpty()) {
                storePendingChoices(stack, choices);
                // Queue remaining milestones
                if (i + 1 < milestones.size()) {
                    storeMilestoneQueue(stack, milestones.subList(i + 1, milestones.size()));
                }
                WeaponNetwork.sendUpgradeScreen(player, path, milestone, choices);
                return;
            } else {
                // All options maxed at this milestone, show info message
                sendMilestoneMessage(player, milestone, path);
            }
        }
    }

    /** Store remaining milestones into MQUEUE_KEY. */
    public static void storeMilestoneQueue(class_1799 stack, List<Integer> milestones) {
        // Replaces any existing queue rather than appending to it.
        class_2487 nbt = stack.method_7948();
        class_2499 list = new class_2499();
        for (int m : milestones) list.add(class_2497.method_23247(m));
        nbt.method_10566(MQUEUE_KEY, list);
    }

    /** Pop the next milestone from the queue and open its choice screen. */
    public static void popAndShowNextMilestone(class_1799 stack, class_1657 player) {
        class_2487 nbt = stack.method_7969();
        if (nbt == null || !nbt.method_10573(MQUEUE_KEY, 9)) return;
        class_2499 queue = nbt.method_10554(MQUEUE_KEY, 3);  // 3 = Int
        // An empty stored list is removed so the key does not linger.
        if (queue.isEmpty()) { nbt.method_10551(MQUEUE_KEY); return; }

        int milestone = queue.method_10600(0);
        // Rebuild queue without first element
        class_2499 remaining = new class_2499();
        for (int i = 1; i < queue.size(); i++) remaining.add(queue.method_10534(i));
        // Removing the key once nothing remains makes the next call return at the contains check.
        if (remaining.isEmpty()) nbt.method_10551(MQUEUE_KEY);
        else nbt.method_10566(MQUEUE_KEY, remaining);

        String path = nbt.method_10558(PATH_KEY);
        List<UpgradeDef> choices = UpgradeRegistry.pickChoices(path, stack, milestone);
        if (!choices.isEmpty()) {
            storePendingChoices(stack, choices);
            WeaponNetwork.sendUpgradeScreen(player, path, milestone, choices);
        } else {
            sendMilestoneMessage(player, milestone, path);
            // Recursion depth is bounded by the queue length, because the queue is shortened by
            // one and saved before each recursive call.
            popAndShowNextMilestone(stack, player); // still do the queue even if this milestone is empty
        }
    }

    private static void sendMilestoneMessage(class_1657 player, int level, String path) {
        // Any path other than the exact string lumberjack is named as warrior.
        boolean isLJ = path.equals("lumberjack");
        String nameKey = getMilestoneName(level, isLJ);
        player.method_7353(
            class_2561.method_43470("✦ ").method_27692(class_124.field_1065)
                .method_10852(class_2561.method_43471("wepu.message.milestone").method_27692(class_124.field_1054))
                .method_10852(class_2561.method_43470(" ✦ — ").method_27692(class_124.field_1065))
                .method_10852(class_2561.method_43469("wepu.message.milestone_level", level).method_27692(class_124.field_1068))
                .method_10852(class_2561.method_43471(nameKey).method_27692(class_124.field_1075)),
            false
        );
    }

    /** Returns the translation key for a milestone's short name. */
    public static String getMilestoneName(int level, boolean isLumberjack) {
        String path = isLumberjack ? "lumberjack" : "warrior";
        // level / 5 clamped to 1..6, as the screen does: 4 gives 1, 12 gives 2, 30 and above give 6.
        int idx = Math.max(1, Math.min(6, level / 5));
        // Example: level 20 with isLumberjack false gives wepu.milestone.warrior.4.name.
        return "wepu.milestone." + path + "." + idx + ".name";
    }
}
