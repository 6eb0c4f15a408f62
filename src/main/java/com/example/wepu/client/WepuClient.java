/*
 * Sets up the client: packet receivers first, then a key binding in the wepu category, then an
 * end-of-tick listener that turns each press into an empty use_ability packet. The server decides
 * which ability runs, from the weapon it sees in the player's hand.
 */
package com.example.wepu.client;

import com.example.wepu.network.WeaponNetwork;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.keybinding.v1.KeyBindingHelper;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.fabricmc.fabric.api.networking.v1.PacketByteBufs;
import net.minecraft.class_304;

@Environment(EnvType.CLIENT)
public class WepuClient implements ClientModInitializer {

    @Override
    public void onInitializeClient() {
        WeaponNetwork.registerClientReceivers();

        // R: the [R] that ability cards show
        class_304 useAbility = KeyBindingHelper.registerKeyBinding(
            new class_304("key.wepu.use_ability", 82, "category.wepu"));

        ClientTickEvents.END_CLIENT_TICK.register(client -> {
            // method_1436 consumes one queued press per call, so two presses within one tick send
            // two packets.
            while (useAbility.method_1436())
                ClientPlayNetworking.send(WeaponNetwork.USE_ABILITY_ID, PacketByteBufs.create());
        });
    }
}
