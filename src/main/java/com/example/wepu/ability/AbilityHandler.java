/*
 * Runs a weapon ability for a player on the server world, based on the item in the main hand.
 * tryUseAbility reads the held stack and the world time once, then passes both to the sword or axe
 * branch. That branch takes the first upgrade the stack carries, checks AbilityCooldowns for that
 * upgrade key, and only if it is ready runs the matching execute method and records the cooldown
 * at the same time value. The execute methods find living non-player entities near the player,
 * damage them with a source built from the player, spawn particles and report the outcome in a
 * translated message.
 */
package com.example.wepu.ability;

import com.example.wepu.item.CustomAxeItem;
import com.example.wepu.item.CustomSwordItem;
import com.example.wepu.util.WeaponUtils;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.class_124;
import net.minecraft.class_1309;
import net.minecraft.class_1657;
import net.minecraft.class_1799;
import net.minecraft.class_2338;
import net.minecraft.class_238;
import net.minecraft.class_2398;
import net.minecraft.class_243;
import net.minecraft.class_2561;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3481;
import net.minecraft.class_5250;

public final class AbilityHandler {

    /**
     * The item type picks the branch. Anything that is neither a sword nor an axe only gets a hint
     * message, and no cooldown is read or written.
     */
    public static void tryUseAbility(class_3222 player, class_3218 world) {
        class_1799 stack   = player.method_6047();   // оружие только в главной руке
        // Captured once so that the cooldown check and setCooldown in the branches use the same
        // time value.
        long       now     = world.method_8510();

        if (stack.method_7909() instanceof CustomSwordItem) {
            tryActivateSword(player, world, stack, now);
        } else if (stack.method_7909() instanceof CustomAxeItem) {
            tryActivateAxe(player, world, stack, now);
        } else {
            player.method_7353(
                class_2561.method_43471("wepu.message.take_weapon")
                    .method_27692(class_124.field_1080),
                true);
        }
    }

    // ── Sword abilities ──────────────────────────────────────────────────────

    private static void tryActivateSword(class_3222 player, class_3218 world,
                                          class_1799 stack, long now) {
        // Slash is tested before whirl, so a stack with both upgrades always uses slash and a
        // single press fires at most one sword ability.
        if (WeaponUtils.getUpgradeCount(stack, "wa_slash") > 0) {
            // Cooldowns are keyed by player id plus upgrade name, so slash, whirl and quake cool
            // down independently of each other.
            if (AbilityCooldowns.isOnCooldown(player.method_5667(), "wa_slash", now)) {
                long s = AbilityCooldowns.getRemainingSeconds(player.method_5667(), "wa_slash", now);
                player.method_7353(
                    class_2561.method_43469("wepu.message.cooldown.slash", s)
                        .method_27692(class_124.field_1054),
                    true);
                // Returning here skips both the ability and setCooldown, so a press during the
                // cooldown does not restart it.
                return;
            }
            executeSlash(player, world);
            // The cooldown is recorded after executeSlash returns, and a miss also returns
            // normally, so a miss still starts the cooldown.
            AbilityCooldowns.setCooldown(player.method_5667(), "wa_slash", now);

        } else if (WeaponUtils.getUpgradeCount(stack, "wa_whirl") > 0) {
            if (AbilityCooldowns.isOnCooldown(player.method_5667(), "wa_whirl", now)) {
                long s = AbilityCooldowns.getRemainingSeconds(player.method_5667(), "wa_whirl", now);
                player.method_7353(
                    class_2561.method_43469("wepu.message.cooldown.whirl", s)
                        .method_27692(class_124.field_1054),
                    true);
                return;
            }
            executeWhirl(player, world);
            AbilityCooldowns.setCooldown(player.method_5667(), "wa_whirl", now);

        } else {
            player.method_7353(
                class_2561.method_43471("wepu.message.no_abilities")
                    .method_27692(class_124.field_1080),
                true);
        }
    }

    // ── Axe abilities ────────────────────────────────────────────────────────

    private static void tryActivateAxe(class_3222 player, class_3218 world,
                                        class_1799 stack, long now) {
        // Axes have a single ability, which follows the same check, run, record order as the sword
        // branch.
        if (WeaponUtils.getUpgradeCount(stack, "lj_quake") > 0) {
            if (AbilityCooldowns.isOnCooldown(player.method_5667(), "lj_quake", now)) {
                long s = AbilityCooldowns.getRemainingSeconds(player.method_5667(), "lj_quake", now);
                player.method_7353(
                    class_2561.method_43469("wepu.message.cooldown.quake", s)
                        .method_27692(class_124.field_1054),
                    true);
                return;
            }
            executeQuake(player, world);
            AbilityCooldowns.setCooldown(player.method_5667(), "lj_quake", now);
        } else {
            player.method_7353(
                class_2561.method_43471("wepu.message.no_abilities")
                    .method_27692(class_124.field_1080),
                true);
        }
    }

    // ── Ability implementations ───────────────────────────────────────────────

    /**
     * Воинский разрез — удар на 8 урона по ближайшему существу перед лицом.
     * Цель ищется в конусе взгляда (cos ≥ 0.75, дальность 6 м).
     */
    private static void executeSlash(class_3222 player, class_3218 world) {
        class_243 eye  = player.method_33571();
        // The look vector is normalised so that scaling it by range gives a point exactly range
        // blocks from the eye.
        class_243 look = player.method_5828(1.0f).method_1029();
        float range    = 6f;
        float damage   = 8f;

        class_243 end = eye.method_1019(look.method_1021(range));
        // The box spans the eye-to-end segment, padded by 1.5 on every side. For example, looking
        // along +x from x=0 gives x from -1.5 to 7.5. Box corners can lie farther than range,
        // which the distance check below filters out.
        class_238 searchBox = new class_238(
                Math.min(eye.field_1352, end.field_1352) - 1.5,
                Math.min(eye.field_1351, end.field_1351) - 1.5,
                Math.min(eye.field_1350, end.field_1350) - 1.5,
                Math.max(eye.field_1352, end.field_1352) + 1.5,
                Math.max(eye.field_1351, end.field_1351) + 1.5,
                Math.max(eye.field_1350, end.field_1350) + 1.5);

        class_1309 target = null;
        double closestLen = Double.MAX_VALUE;
        // The filter drops the user and every player, so only non-player living entities can be
        // picked.
        for (class_1309 e : world.method_8390(class_1309.class, searchBox,
                o -> o != player && !(o instanceof class_1657))) {
            // Distance and direction are measured from the eye to the entity's vertical midpoint,
            // its position raised by half its height.
            class_243 toEntity = e.method_19538().method_1031(0, e.method_17682() / 2.0, 0).method_1020(eye);
            double len = toEntity.method_1033();
            if (len > range) continue;
            // The dot product of two unit vectors is the cosine of the angle between them. A
            // threshold of 0.75 accepts targets up to about 41 degrees off the look direction.
            if (toEntity.method_1029().method_1026(look) < 0.75) continue;
            // Keeps the nearest entity inside the cone, not the one closest to the centre of view.
            if (len < closestLen) { closestLen = len; target = e; }
        }

        // The particle trail ends at the hit target, or runs the full 6 blocks on a miss.
        double impactDist = target != null ? closestLen : range;
        int steps = 18;
        // i runs from 0 to 18 inclusive, giving 19 points spaced impactDist/18 apart. For example,
        // a target 4.5 away gets a point every 0.25 blocks.
        for (int i = 0; i <= steps; i++) {
            double t = (double) i / steps * impactDist;
            class_243 pos = eye.method_1019(look.method_1021(t));
            world.method_14199(class_2398.field_11227, pos.field_1352, pos.field_1351 + 0.5, pos.field_1350,
                    1, 0.15, 0.15, 0.15, 0.0);
            // Every third point (i = 0, 3, …, 18) gets an extra burst, which is 7 bursts per
            // slash.
            if (i % 3 == 0) {
                world.method_14199(class_2398.field_11205, pos.field_1352, pos.field_1351 + 0.5, pos.field_1350,
                        2, 0.1, 0.1, 0.1, 0.1);
            }
        }

        if (target != null) {
            target.method_5643(world.method_48963().method_48802(player), damage);
            player.method_7353(
                class_2561.method_43469("wepu.message.slash_hit",
                        class_2561.method_43470(String.format("%.0f", damage))
                                .method_27692(class_124.field_1054))
                    .method_27692(class_124.field_1061), true);
        } else {
            player.method_7353(
                class_2561.method_43471("wepu.message.slash_miss").method_27692(class_124.field_1061), true);
        }
    }

    /**
     * Воинский вихрь — AoE 4 урона всем существам, кроме игроков, в радиусе 4 блоков.
     */
    private static void executeWhirl(class_3222 player, class_3218 world) {
        float radius = 4f;
        float damage = 4f;
        // The player's box grows by the radius horizontally but only by half of it vertically. The
        // box therefore limits height, and the squared-distance check below limits reach.
        class_238 box = player.method_5829().method_1009(radius, radius / 2, radius);
        List<class_1309> targets = world.method_8390(class_1309.class, box,
            e -> e != player && !(e instanceof class_1657)
                    && e.method_5858(player) <= radius * radius);
        for (class_1309 t : targets)
            t.method_5643(world.method_48963().method_48802(player), damage);
        // Draws 24 puffs on a circle of radius 4, one every 15 degrees, at 0.9 above the player's
        // feet.
        int points = 24;
        for (int i = 0; i < points; i++) {
            double angle = 2 * Math.PI * i / points;
            double x = player.method_23317() + Math.cos(angle) * radius;
            double z = player.method_23321() + Math.sin(angle) * radius;
            world.method_14199(class_2398.field_11204, x, player.method_23318() + 0.9, z,
                3, 0.1, 0.1, 0.1, 0.02);
        }
        // The hit message receives the number of entities damaged. An empty list selects the miss
        // message instead.
        class_5250 whirlMsg = targets.isEmpty()
            ? class_2561.method_43471("wepu.message.whirl_miss")
            : class_2561.method_43469("wepu.message.whirl_hit", targets.size());
        player.method_7353(whirlMsg.method_27692(class_124.field_1061), true);
    }

    /**
     * Дровосек-гранд — ломает все бревна в радиусе 5 блоков и бьёт мобов в радиусе 6.
     */
    private static void executeQuake(class_3222 player, class_3218 world) {
        class_2338 center = player.method_24515();
        int radius = 5;
        float mobDamage = 5f;
        List<class_2338> logs = new ArrayList<>();

        // Scans the 11×11×11 cube around the player's block and keeps only offsets inside a sphere
        // of radius 5. For example, (3,4,0) gives 25 and is kept, while (3,4,1) gives 26 and is
        // skipped.
        for (int dx = -radius; dx <= radius; dx++)
            for (int dy = -radius; dy <= radius; dy++)
                for (int dz = -radius; dz <= radius; dz++) {
                    if (dx*dx + dy*dy + dz*dz > radius * radius) continue;
                    class_2338 pos = center.method_10069(dx, dy, dz);
                    // Positions are collected first and broken afterwards, so the scan reads the
                    // blocks as they were before any breaking.
                    if (world.method_8320(pos).method_26164(class_3481.field_15475))
                        logs.add(pos);
                }

        for (class_2338 logPos : logs) {
            // Particles are spawned at the block centre (+0.5 on each axis) before that block is
            // broken.
            world.method_14199(class_2398.field_11203,
                logPos.method_10263() + 0.5, logPos.method_10264() + 0.5, logPos.method_10260() + 0.5,
                4, 0.3, 0.3, 0.3, 0.05);
            world.method_8651(logPos, true, player);
        }

        // Draws rings of ground particles in angle steps of π/14. The radius goes 0.5, 1.5, 2.5,
        // 3.5, 4.5, and stops because 5.5 exceeds the radius.
        for (double angle = 0; angle < Math.PI * 2; angle += Math.PI / 14) {
            for (float r = 0.5f; r <= radius; r += 1f) {
                double x = player.method_23317() + Math.cos(angle) * r;
                double z = player.method_23321() + Math.sin(angle) * r;
                world.method_14199(class_2398.field_11236,
                    x, player.method_23318() + 0.1, z, 1, 0, 0.05, 0, 0);
            }
        }

        // Mob damage uses the player's box grown by 6 in every direction. This is a cube with no
        // distance filter, so it reaches farther than the 5-block log sphere, corners included.
        class_238 damageBox = player.method_5829().method_1014(radius + 1);
        List<class_1309> mobs = world.method_8390(class_1309.class, damageBox,
            e -> e != player && !(e instanceof class_1657));
        for (class_1309 mob : mobs)
            mob.method_5643(world.method_48963().method_48802(player), mobDamage);

        // Reports how many log positions were found, which is also the number of break calls made.
        player.method_7353(
            class_2561.method_43469("wepu.message.quake_hit",
                    class_2561.method_43470(String.valueOf(logs.size()))
                            .method_27692(class_124.field_1054))
                .method_27692(class_124.field_1060), true);
    }
}
