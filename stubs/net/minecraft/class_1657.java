// Stand-in for net.minecraft.entity.player.PlayerEntity: keeps the messages sent to it.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public class class_1657 extends class_1309 {
    public record Message(class_2561 text, boolean overlay) {}

    public final List<Message> messages = new ArrayList<>();

    public class_1657(class_1937 world) { super(world); }

    /**
     * Only records it; nothing reaches a client.
     */
    public void method_7353(class_2561 message, boolean overlay) { messages.add(new Message(message, overlay)); }
}
