// Stand-in for the game client.
package net.minecraft.client;

import net.minecraft.client.multiplayer.ClientPacketListener;
import net.minecraft.world.entity.player.Player;

public final class Minecraft {
    private static final Minecraft INSTANCE = new Minecraft();
    public ClientPacketListener connection;
    public Player player;
    /**
     * Null until assigned in this stub, unlike Minecraft's user, set at launch.
     */
    public User user;
    public static Minecraft getInstance() { return INSTANCE; }
    public ClientPacketListener getConnection() { return connection; }
    public User getUser() { return user; }
}
