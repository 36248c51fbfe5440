// Replacement for FTB Library's color.
package dev.ftb.mods.ftblibrary.icon;

public record Color4I(int rgb) {}
