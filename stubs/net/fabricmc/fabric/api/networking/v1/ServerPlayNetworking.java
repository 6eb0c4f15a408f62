// Stand-in for Fabric API's ServerPlayNetworking: receivers and packets go through standin.Connection.
package net.fabricmc.fabric.api.networking.v1;

import net.minecraft.class_2540;
import net.minecraft.class_2960;
import net.minecraft.class_3222;
import net.minecraft.class_3244;
import net.minecraft.server.MinecraftServer;
import standin.Connection;

public final class ServerPlayNetworking {
    public static boolean registerGlobalReceiver(class_2960 channel, PlayChannelHandler handler) {
        return Connection.SERVER.putIfAbsent(channel, handler) == null;
    }

    /**
     * The player is ignored here; Fabric sends only to that player's connection.
     */
    public static void send(class_3222 player, class_2960 channel, class_2540 buf) { Connection.toClient(channel, buf); }

    @FunctionalInterface
    public interface PlayChannelHandler {
        void receive(MinecraftServer server, class_3222 player, class_3244 handler, class_2540 buf, PacketSender responseSender);
    }
}
