// Stand-in for net.minecraft.client.MinecraftClient: the one client and its open screen.
package net.minecraft;

public class class_310 {
    private static final class_310 INSTANCE = new class_310();

    public class_437 field_1755;

    public static class_310 method_1551() { return INSTANCE; }

    /** Opens the screen at 960 x 540; null closes it. */
    public void method_1507(class_437 screen) {
        if (screen != null) screen.method_25423(this, 960, 540);
        field_1755 = screen;
    }

    public void execute(Runnable task) { task.run(); }
}
