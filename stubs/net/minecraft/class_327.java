// Stand-in for net.minecraft.client.font.TextRenderer: 6 pixels a character.
package net.minecraft;

public class class_327 {
    public int method_1727(String text) { return text.length() * 6; }

    public String method_27523(String text, int width) { return text.substring(0, Math.min(text.length(), Math.max(0, width / 6))); }
}
