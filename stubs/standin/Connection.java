// Stand-in for the game's connection between its one client and the server: packets wait until the host drains them.
package standin;

import java.util.ArrayDeque;
import java.util.Deque;
import java.util.HashMap;
import java.util.Map;

import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.minecraft.class_2540;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_3222;
import net.minecraft.server.MinecraftServer;

/** A packet reaches the other side only when the host drains the queue after the current input, never inside the call that sent it. */
public final class Connection {
    public static final Map<class_2960, ServerPlayNetworking.PlayChannelHandler> SERVER = new HashMap<>();
    public static final Map<class_2960, ClientPlayNetworking.PlayChannelHandler> CLIENT = new HashMap<>();
    public static final MinecraftServer server = new MinecraftServer();
    public static class_3222 player;   // the client's own player on the server

    private static final Deque<Runnable> PACKETS = new ArrayDeque<>();

    public static void toServer(class_2960 channel, class_2540 buf) {
        PACKETS.add(() -> {
            ServerPlayNetworking.PlayChannelHandler handler = SERVER.get(channel);
            if (handler != null) handler.receive(server, player, null, buf, null);
        });
    }

    public static void toClient(class_2960 channel, class_2540 buf) {
        PACKETS.add(() -> {
            ClientPlayNetworking.PlayChannelHandler handler = CLIENT.get(channel);
            if (handler != null) handler.receive(class_310.method_1551(), null, buf, null);
        });
    }

    /** Delivers every queued packet, and those that their receivers send in turn. */
    public static void drain() {
        for (Runnable packet; (packet = PACKETS.poll()) != null; ) packet.run();
    }
}
