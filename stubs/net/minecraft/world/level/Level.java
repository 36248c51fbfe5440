// Stand-in for Minecraft's world: only its side.
package net.minecraft.world.level;

public class Level {
    public final boolean isClientSide;
    public Level(boolean isClientSide) { this.isClientSide = isClientSide; }
}
