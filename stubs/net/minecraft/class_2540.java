// Stand-in for net.minecraft.network.PacketByteBuf over a Netty ByteBuf.
package net.minecraft;

import static java.nio.charset.StandardCharsets.UTF_8;

import io.netty.buffer.ByteBuf;

public class class_2540 {
    private final ByteBuf buf;

    public class_2540(ByteBuf buf) { this.buf = buf; }

    public class_2540 writeInt(int value) { buf.writeInt(value); return this; }

    public int readInt() { return buf.readInt(); }

    /**
     * Prefixes a four-byte length, not the game's VarInt, and sets no length limit.
     */
    public class_2540 method_10814(String s) {
        byte[] bytes = s.getBytes(UTF_8);
        buf.writeInt(bytes.length).writeBytes(bytes);
        return this;
    }

    public String method_19772() {
        byte[] bytes = new byte[buf.readInt()];
        buf.readBytes(bytes);
        return new String(bytes, UTF_8);
    }
}
