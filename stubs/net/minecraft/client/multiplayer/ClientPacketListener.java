// Stand-in for the client's connection.
package net.minecraft.client.multiplayer;

import com.mojang.authlib.GameProfile;

public record ClientPacketListener(GameProfile getLocalGameProfile) {}
