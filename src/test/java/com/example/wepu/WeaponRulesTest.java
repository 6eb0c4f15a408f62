/*
 * Checks the rules beneath the jobs directly through WeaponUtils, UpgradeRegistry,
 * AbilityCooldowns and the choose packet, with a Game supplying the player and the client. XP is
 * added straight to stacks, and the NBT is read back by key to see path, level, leftover XP,
 * pending choices and the milestone queue. Connection.drain is called where a test needs sent
 * packets delivered before it checks.
 */
package com.example.wepu;

import static org.junit.jupiter.api.Assertions.*;

import com.example.wepu.ability.AbilityCooldowns;
import com.example.wepu.client.screen.UpgradeScreen;
import com.example.wepu.network.WeaponNetwork;
import com.example.wepu.util.UpgradeDef;
import com.example.wepu.util.UpgradeRegistry;
import com.example.wepu.util.WeaponUtils;

import java.util.List;
import java.util.Set;
import java.util.UUID;

import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.fabricmc.fabric.api.networking.v1.PacketByteBufs;
import net.minecraft.class_1799;
import net.minecraft.class_2487;
import net.minecraft.class_2540;
import org.junit.jupiter.api.Test;
import standin.Connection;
import standin.Game;

/** The rules the jobs rest on: levelling, the milestone queue, choice picking, cooldowns, the choose packet. */
class WeaponRulesTest {
    private final Game game = new Game();

    private class_1799 give(String item) {
        game.run("give " + item);
        return game.player.method_6047();
    }

    @Test
    void addExperienceLevelsOffersMilestonesAndStopsAtThirty() {
        class_1799 sword = give("sword");
        // The first XP on a fresh sword sets its path to warrior.
        WeaponUtils.addExperience(sword, game.player, 1);
        assertEquals("warrior", sword.method_7969().method_10558(WeaponUtils.PATH_KEY));
        class_1799 axe = give("axe");
        axe.method_7948().method_10582(WeaponUtils.PATH_KEY, "warrior");
        WeaponUtils.addExperience(axe, game.player, 50);                  // axe off the lumberjack path
        // All 50 XP are refused, so EXP stays 0.
        assertEquals(0, axe.method_7969().method_10550(WeaponUtils.EXP_KEY));

        axe = give("axe");
        WeaponUtils.addExperience(axe, game.player, 25);                  // 6 + 8 + 10: level 1 to 4, 1 left
        class_2487 nbt = axe.method_7969();
        assertEquals("lumberjack", nbt.method_10558(WeaponUtils.PATH_KEY));
        assertEquals(4, nbt.method_10550(WeaponUtils.LEVEL_KEY));
        assertEquals(1, nbt.method_10550(WeaponUtils.EXP_KEY));
        // Three pending ids mean the level 2 milestone is on show, while level 4 waits in the int
        // list (NBT type 3) under MQUEUE_KEY.
        assertEquals(3, WeaponUtils.getPendingChoiceIds(axe).size());     // milestone 2 shown
        assertEquals(List.of(4), List.of(nbt.method_10554(WeaponUtils.MQUEUE_KEY, 3).method_10600(0)));
        Connection.drain();
        assertInstanceOf(UpgradeScreen.class, game.client.field_1755);
        // An empty command returns the console output, which includes the open screen's title.
        assertTrue(game.run("").contains("screen: Level 2: Woodcutter"));

        WeaponUtils.addExperience(axe, game.player, 11);                  // dropped while a choice is pending
        // EXP is still the 1 left over from the 25.
        assertEquals(1, nbt.method_10550(WeaponUtils.EXP_KEY));

        WeaponUtils.clearPending(axe);
        nbt.method_10569(WeaponUtils.LEVEL_KEY, 29);
        WeaponUtils.addExperience(axe, game.player, 100);                 // 62 reaches 30, the rest is dropped
        assertEquals(30, nbt.method_10550(WeaponUtils.LEVEL_KEY));
        // EXP is 0 at level 30, not the 38 left over from 100 - 62.
        assertEquals(0, nbt.method_10550(WeaponUtils.EXP_KEY));
        WeaponUtils.clearPending(axe);
        WeaponUtils.addExperience(axe, game.player, 100);
        assertEquals(30, nbt.method_10550(WeaponUtils.LEVEL_KEY));
        // More XP at level 30 neither raises the level nor offers a choice.
        assertFalse(WeaponUtils.hasPendingUpgrade(axe));
    }

    @Test
    void popWalksAQueueOfTwo() {
        class_1799 sword = give("sword");
        // One XP gives the sword its warrior path before the queue is set by hand.
        WeaponUtils.addExperience(sword, game.player, 1);
        WeaponUtils.storeMilestoneQueue(sword, List.of(20, 22));
        WeaponUtils.popAndShowNextMilestone(sword, game.player);
        assertTrue(game.run("").contains("screen: Level 20: Champion"));
        // Popping 20 leaves 22 at the head of the queue.
        assertEquals(22, sword.method_7969().method_10554(WeaponUtils.MQUEUE_KEY, 3).method_10600(0));

        WeaponUtils.clearPending(sword);
        WeaponUtils.popAndShowNextMilestone(sword, game.player);
        assertTrue(game.run("").contains("screen: Level 22: Champion"));
        // Popping the last entry removes the queue tag itself.
        assertFalse(sword.method_7969().method_10545(WeaponUtils.MQUEUE_KEY));

        WeaponUtils.clearPending(sword);
        WeaponUtils.popAndShowNextMilestone(sword, game.player);
        // With the queue empty, the pop leaves no choice pending.
        assertFalse(WeaponUtils.hasPendingUpgrade(sword));
    }

    @Test
    void pickChoicesFiltersByPathMilestoneAndStacks() {
        class_1799 stack = new class_1799(null);
        for (UpgradeDef u : UpgradeRegistry.ALL) {
            if (!u.path().equals("warrior") || u.id().equals("wa_slash")) continue;
            // Every warrior upgrade but wa_slash is maxed, and wa_damage is left one short of its
            // cap.
            int taken = u.id().equals("wa_damage") ? u.maxStacks() - 1 : u.maxStacks();
            for (int i = 0; i < taken; i++) WeaponUtils.addUpgrade(stack, u.id());
        }
        // At milestone 19 the maxed upgrades are gone and wa_slash is not yet offered, leaving
        // wa_damage alone.
        assertEquals(List.of("wa_damage"), ids(UpgradeRegistry.pickChoices("warrior", stack, 19)));
        // At 20 wa_slash is offered too; the order of the choices isn't checked, hence the set.
        assertEquals(Set.of("wa_damage", "wa_slash"), Set.copyOf(ids(UpgradeRegistry.pickChoices("warrior", stack, 20))));
        List<UpgradeDef> lumberjack = UpgradeRegistry.pickChoices("lumberjack", stack, 2);
        assertEquals(3, lumberjack.size());
        // Warrior upgrades on the stack don't limit lumberjack choices at milestone 2.
        assertTrue(lumberjack.stream().allMatch(u -> u.path().equals("lumberjack") && u.minMilestone() <= 2));
    }

    private static List<String> ids(List<UpgradeDef> defs) { return defs.stream().map(UpgradeDef::id).toList(); }

    @Test
    void cooldownsCountDownPerAbilityInWholeSeconds() {
        UUID player = UUID.randomUUID();
        // Ready at tick 260: 160 ticks, or 8 seconds.
        AbilityCooldowns.setCooldown(player, "wa_slash", 100);            // 8 s
        assertEquals(8, AbilityCooldowns.getRemainingSeconds(player, "wa_slash", 100));
        // One tick left still rounds up to a whole second.
        assertEquals(1, AbilityCooldowns.getRemainingSeconds(player, "wa_slash", 259));
        assertTrue(AbilityCooldowns.isOnCooldown(player, "wa_slash", 259));
        assertFalse(AbilityCooldowns.isOnCooldown(player, "wa_slash", 260));
        assertFalse(AbilityCooldowns.isOnCooldown(player, "lj_quake", 100));
        AbilityCooldowns.setCooldown(player, "lj_quake", 0);              // 20 s
        // Set at tick 0, lj_quake is ready at tick 400.
        assertEquals(20, AbilityCooldowns.getRemainingSeconds(player, "lj_quake", 0));
    }

    @Test
    void chooseReceiverIgnoresAnIndexOutOfRange() {
        class_1799 axe = give("axe");
        // Exactly 6 XP takes the axe to level 2 and leaves a choice of three pending.
        WeaponUtils.addExperience(axe, game.player, 6);
        List<String> ids = WeaponUtils.getPendingChoiceIds(axe);
        // 3 is one past the last of three indexes and -1 is below the first; each is sent and
        // delivered on its own.
        for (int index : new int[] {3, -1}) {
            class_2540 buf = PacketByteBufs.create();
            buf.writeInt(index);
            ClientPlayNetworking.send(WeaponNetwork.CHOOSE_UPGRADE_ID, buf);
            Connection.drain();
        }
        assertTrue(WeaponUtils.hasPendingUpgrade(axe));
        assertEquals(ids, WeaponUtils.getPendingChoiceIds(axe));
        // Nothing was applied, and the same ids are still offered.
        assertTrue(ids.stream().allMatch(id -> WeaponUtils.getUpgradeCount(axe, id) == 0));
    }

    @Test
    void milestoneNameClampsToRanksOneToSix() {
        // Milestone 4 on the lumberjack path gives rank 1, 12 on warrior gives rank 2 and 30 gives
        // rank 6.
        assertEquals("wepu.milestone.lumberjack.1.name", WeaponUtils.getMilestoneName(4, true));
        assertEquals("wepu.milestone.warrior.2.name", WeaponUtils.getMilestoneName(12, false));
        assertEquals("wepu.milestone.warrior.6.name", WeaponUtils.getMilestoneName(30, false));
    }
}
