/*
 * Makes FTB Teams' client manager identify the local player by the connection's game profile ID,
 * then the player entity's UUID, using the launcher profile ID only when neither is available.
 */
package com.sytetix.teamguard.mixin;

import com.sytetix.teamguard.ConnectedIdentity;

import dev.ftb.mods.ftbteams.data.ClientTeamManagerImpl;

import java.util.UUID;

import net.minecraft.client.Minecraft;
import net.minecraft.client.User;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Redirect;

@Mixin(value = ClientTeamManagerImpl.class, remap = false)
public abstract class ClientTeamIdentityMixin {
    /**
     * require = 1 makes applying this redirect fail if the targeted getProfileId call is not found
     * in that method.
     */
    @Redirect(
            method = "initSelfDetails(Ljava/util/UUID;)V",
            at = @At(value = "INVOKE", target = "Lnet/minecraft/client/User;getProfileId()Ljava/util/UUID;"),
            require = 1,
            remap = false)
    private UUID sytetix$connectedPlayerId(User launcher) {
        Minecraft minecraft = Minecraft.getInstance();
        var connection = minecraft.getConnection();
        UUID connectionId = connection == null ? null : connection.getLocalGameProfile().getId();
        UUID playerId = minecraft.player == null ? null : minecraft.player.getUUID();
        return ConnectedIdentity.select(launcher.getProfileId(), connectionId, playerId);
    }
}
