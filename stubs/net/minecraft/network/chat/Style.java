// Stand-in for Minecraft's text style.
package net.minecraft.network.chat;

public record Style(Integer color) {
    public Style withColor(int color) { return new Style(color); }
}
