/*
 * Drives the mod end to end through a Game console: item registration, chopping logs to level 2,
 * picking an upgrade with key 49, using abilities with key 82 and reading the tooltip. Each test
 * gets its own Game, and chopToLevelTwo is the shared setup for three of them.
 */
package com.example.wepu;

import static org.junit.jupiter.api.Assertions.*;

import com.example.wepu.client.screen.UpgradeScreen;
import com.example.wepu.util.UpgradeRegistry;
import com.example.wepu.util.WeaponUtils;

import java.util.List;

import net.minecraft.class_1074;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_2338;
import net.minecraft.class_2960;
import net.minecraft.class_3481;
import net.minecraft.class_7923;
import org.junit.jupiter.api.Test;
import standin.Game;

/** One test a job, through the entrypoints as the loader runs them, driven by the stand-in console. */
class ModJobsTest {
    private final Game game = new Game();

    private class_1799 chopToLevelTwo() {
        game.run("give axe");
        // Six logs at 1 XP each are exactly the 6 XP that level 1 needs, leaving the axe at level
        // 2 with 0 XP and an upgrade choice pending.
        for (int z = 1; z <= 6; z++) {
            game.run("log 0 64 " + z);
            game.run("break 0 64 " + z);
        }
        return game.player.method_6047();
    }

    @Test
    void loaderRegistersBothWeaponsUnenchantable() {
        for (String name : List.of("sword", "axe")) {
            class_1792 item = class_7923.field_41178.method_10223(new class_2960("wepu", name));
            assertNotNull(item, name);
            // method_7870 is asked with a stack of the item itself and must be false for both
            // weapons.
            assertFalse(item.method_7870(new class_1799(item)), name);
        }
    }

    @Test
    void choppingLogsLevelsTheAxeAndOpensTheScreen() {
        class_1799 axe = chopToLevelTwo();
        assertEquals("lumberjack", axe.method_7969().method_10558(WeaponUtils.PATH_KEY));
        assertEquals(2, axe.method_7969().method_10550(WeaponUtils.LEVEL_KEY));
        assertInstanceOf(UpgradeScreen.class, game.client.field_1755);
        List<String> ids = WeaponUtils.getPendingChoiceIds(axe);
        assertEquals(3, ids.size());
        assertTrue(ids.stream().allMatch(id -> UpgradeRegistry.findById(id).orElseThrow().path().equals("lumberjack")));
    }

    @Test
    void keyOneTakesTheFirstChoice() {
        class_1799 axe = chopToLevelTwo();
        String first = WeaponUtils.getPendingChoiceIds(axe).get(0);
        // Key code 49 is the digit 1, which takes the first of the pending ids.
        game.run("key 49");
        assertEquals(1, WeaponUtils.getUpgradeCount(axe, first));
        assertFalse(WeaponUtils.hasPendingUpgrade(axe));
        assertNull(game.client.field_1755);
    }

    @Test
    void abilityKeyUsesTheHeldWeapon() {
        game.run("give sword");
        WeaponUtils.addUpgrade(game.player.method_6047(), "wa_slash");
        game.run("mob 0 64 3");
        game.run("mob 0 64 -4");
        // The slash hits the mob at z 3 for 8 of its 20 health and leaves the one at z -4 at 20.
        assertTrue(game.run("key 82").contains("[action bar] Slash hits for 8 damage"));
        assertEquals(12, game.mobs.get(0).method_6032());
        assertEquals(20, game.mobs.get(1).method_6032());
        // 40 ticks are 2 of the 8 seconds, so 6 remain.
        game.run("wait 40");
        assertTrue(game.run("key 82").contains("[action bar] Slash is ready in 6 s"));

        game.run("give axe");
        WeaponUtils.addUpgrade(game.player.method_6047(), "lj_quake");
        game.run("log 3 64 0");
        game.run("log 0 66 -2");
        // One quake fells both placed logs, and the block at 3 64 0 is no longer a log afterwards.
        assertTrue(game.run("key 82").contains("[action bar] Quake fells 2 logs"));
        assertFalse(game.world.method_8320(new class_2338(3, 64, 0)).method_26164(class_3481.field_15475));

        game.run("give none");
        assertTrue(game.run("key 82").contains("[action bar] Take a weapon in your main hand"));
    }

    @Test
    void tooltipShowsLevelXpAndUpgrades() {
        class_1799 axe = chopToLevelTwo();
        // The name is read before key 49, since choosing clears the pending ids.
        String first = UpgradeRegistry.findById(WeaponUtils.getPendingChoiceIds(axe).get(0)).orElseThrow().name();
        game.run("key 49");
        String tooltip = game.run("tooltip");
        assertTrue(tooltip.contains("tooltip: Lumberjack, level 2\n"), tooltip);
        // Level 2 needs 8 XP, and the six logs left 0 over.
        assertTrue(tooltip.contains("tooltip: XP: 0 / 8\n"), tooltip);
        assertTrue(tooltip.contains(class_1074.method_4662(first) + " x1\n"), tooltip);
    }
}
