// Stand-in for Minecraft's Font: fixed 6 px per character, 9 px lines.
package net.minecraft.client.gui;

public class Font {
    public int width(String text) { return text.length() * 6; }
}
