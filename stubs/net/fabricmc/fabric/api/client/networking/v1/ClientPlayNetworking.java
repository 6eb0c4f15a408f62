// Stand-in for Fabric API's ClientPlayNetworking: receivers and packets go through standin.Connection.
package net.fabricmc.fabric.api.client.networking.v1;

import net.fabricmc.fabric.api.networking.v1.PacketSender;
import net.minecraft.class_2540;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_634;
import standin.Connection;

public final class ClientPlayNetworking {
    public static boolean registerGlobalReceiver(class_2960 channel, PlayChannelHandler handler) {
        return Connection.CLIENT.putIfAbsent(channel, handler) == null;
    }

    /**
     * Nothing is sent here: the packet waits in Connection until the host drains it.
     */
    public static void send(class_2960 channel, class_2540 buf) { Connection.toServer(channel, buf); }

    @FunctionalInterface
    public interface PlayChannelHandler {
        void receive(class_310 client, class_634 handler, class_2540 buf, PacketSender responseSender);
    }
}
