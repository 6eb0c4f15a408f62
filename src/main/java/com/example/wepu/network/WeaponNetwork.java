/*
 * Defines the three wepu channels and their handlers. The server sends a path, a milestone and
 * upgrade ids so the client opens UpgradeScreen; the client answers with the index of its choice,
 * which the server checks against the pending choices on the held stack before applying it and
 * moving on to the next queued milestone. The ability key's empty packet makes the server run
 * AbilityHandler for the sender.
 */
package com.example.wepu.network;

import com.example.wepu.ability.AbilityHandler;
import com.example.wepu.client.screen.UpgradeScreen;
import com.example.wepu.util.UpgradeDef;
import com.example.wepu.util.UpgradeRegistry;
import com.example.wepu.util.WeaponUtils;

import java.util.ArrayList;
import java.util.List;

import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.fabricmc.fabric.api.networking.v1.PacketByteBufs;
import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.minecraft.class_1657;
import net.minecraft.class_1799;
import net.minecraft.class_2540;
import net.minecraft.class_2960;
import net.minecraft.class_3222;

public final class WeaponNetwork {

    public static final class_2960 CHOOSE_UPGRADE_ID      = new class_2960("wepu", "choose_upgrade");       // C→S: int index
    public static final class_2960 OPEN_UPGRADE_SCREEN_ID = new class_2960("wepu", "open_upgrade_screen");  // S→C
    public static final class_2960 USE_ABILITY_ID         = new class_2960("wepu", "use_ability");          // C→S: empty

    /** Sends path, milestone and the choice ids to the player's client. */
    public static void sendUpgradeScreen(class_1657 player, String path, int milestone, List<UpgradeDef> choices) {
        // Written as string, int, int, then count strings; the client receiver reads them in
        // exactly this order, so both sides must change together.
        class_2540 buf = PacketByteBufs.create();
        buf.method_10814(path);
        buf.writeInt(milestone);
        buf.writeInt(choices.size());
        for (UpgradeDef u : choices) buf.method_10814(u.id());
        // The cast needs a server player; a client-side player here throws ClassCastException.
        ServerPlayNetworking.send((class_3222) player, OPEN_UPGRADE_SCREEN_ID, buf);
    }

    public static void registerServerReceivers() {
        ServerPlayNetworking.registerGlobalReceiver(CHOOSE_UPGRADE_ID, (server, player, handler, buf, sender) -> {
            // Read in the handler before the task is scheduled, so the task needs only the int and
            // not the buffer.
            int index = buf.readInt();
            server.execute(() -> {
                class_1799 stack = player.method_6047();
                if (!WeaponUtils.hasPendingUpgrade(stack)) return;
                List<String> ids = WeaponUtils.getPendingChoiceIds(stack);
                // With three pending ids, index 3 or -1 returns here and the choice stays pending.
                if (index < 0 || index >= ids.size()) return;
                WeaponUtils.addUpgrade(stack, ids.get(index));
                WeaponUtils.clearPending(stack);
                // The upgrade is applied and the pending choice cleared before the queue is
                // popped, and the pop may open the screen again for a queued milestone.
                WeaponUtils.popAndShowNextMilestone(stack, player);
            });
        });
        ServerPlayNetworking.registerGlobalReceiver(USE_ABILITY_ID, (server, player, handler, buf, sender) ->
            server.execute(() -> AbilityHandler.tryUseAbility(player, player.method_51469())));
    }

    public static void registerClientReceivers() {
        ClientPlayNetworking.registerGlobalReceiver(OPEN_UPGRADE_SCREEN_ID, (client, handler, buf, sender) -> {
            String path      = buf.method_19772();
            int    milestone = buf.readInt();
            int    count     = buf.readInt();
            List<UpgradeDef> choices = new ArrayList<>();
            // Ids the client registry doesn't know are skipped, so the list can be shorter than
            // count.
            for (int i = 0; i < count; i++) UpgradeRegistry.findById(buf.method_19772()).ifPresent(choices::add);
            client.execute(() -> client.method_1507(new UpgradeScreen(path, milestone, choices)));
        });
    }
}
