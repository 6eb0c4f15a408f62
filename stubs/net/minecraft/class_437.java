// Stand-in for net.minecraft.client.gui.screen.Screen.
package net.minecraft;

public abstract class class_437 {
    protected class_310        field_22787;
    public int                 field_22789, field_22790;
    protected class_327        field_22793;

    protected class_437(class_2561 title) {}

    public void method_25423(class_310 client, int width, int height) {
        field_22787 = client;
        field_22789 = width;
        field_22790 = height;
        field_22793 = new class_327();
        method_25426();
    }

    protected void method_25426() {}

    public void method_25394(class_332 ctx, int mouseX, int mouseY, float delta) {}

    public boolean method_25402(double mouseX, double mouseY, int button) { return false; }

    /** Escape (256) closes the screen where method_25422 allows it. */
    public boolean method_25404(int keyCode, int scanCode, int modifiers) {
        // Only Escape is handled; the game also moves focus with Tab and the arrow keys.
        if (keyCode != 256 || !method_25422()) return false;
        field_22787.method_1507(null);
        return true;
    }

    public boolean method_25422() { return true; }
}
