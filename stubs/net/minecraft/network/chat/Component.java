// Stand-in for Minecraft's chat text.
package net.minecraft.network.chat;

import java.util.function.UnaryOperator;

public final class Component {
    private final String text;
    private Style style = new Style(null);
    private Component(String text) { this.text = text; }
    public static Component literal(String text) { return new Component(text); }
    public Style getStyle() { return style; }
    public Component copy() { return literal(text).withStyle(copied -> style); }

    public Component withStyle(UnaryOperator<Style> change) {
        style = change.apply(style);
        return this;
    }
}
