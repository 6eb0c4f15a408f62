// Stand-in for net.minecraft.client.gui.DrawContext: keeps no pixels, records the strings drawn in order.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public class class_332 {
    public final List<String> texts    = new ArrayList<>();
    private final class_4587  matrices = new class_4587();

    public void method_25294(int x1, int y1, int x2, int y2, int color) {}

    public void method_25300(class_327 renderer, String text, int centerX, int y, int color) { texts.add(text); }

    public int method_25303(class_327 renderer, String text, int x, int y, int color) {
        texts.add(text);
        return x + renderer.method_1727(text);
    }

    public class_4587 method_51448() { return matrices; }

    /** Fails when assets/<namespace>/<path> is not on the classpath. */
    public void method_25290(class_2960 texture, int x, int y, float u, float v, int width, int height, int texWidth, int texHeight) {
        // The game would draw its missing-texture pattern rather than fail.
        if (class_332.class.getResource("/assets/" + texture.method_12836() + "/" + texture.method_12832()) == null)
            throw new IllegalStateException("missing texture " + texture);
    }
}
