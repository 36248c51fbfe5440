/*
 * On the client, when the config option is on, gives each player's display name their FTB team's
 * color. It also forces a name refresh every 20 ticks so color changes show up.
 */
package com.sytetix.teamguard;

import dev.ftb.mods.ftbteams.api.FTBTeamsAPI;
import dev.ftb.mods.ftbteams.api.property.TeamProperties;

import net.minecraft.world.entity.player.Player;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.event.entity.player.PlayerEvent;
import net.neoforged.neoforge.event.tick.PlayerTickEvent;

@EventBusSubscriber(modid = TeamGuard.ID, value = Dist.CLIENT)
public final class TeamNameColors {
    private TeamNameColors() {}

    @SubscribeEvent
    public static void formatName(PlayerEvent.NameFormat event) {
        // Only client-side formatting is changed, and players without a client team keep their
        // usual color.
        if (!TeamColorConfig.ENABLED || !event.getEntity().level().isClientSide) return;
        var api = FTBTeamsAPI.api(); if (!api.isClientManagerLoaded()) return;
        api.getClientManager().getTeamForPlayer(event.getEntity()).ifPresent(team -> {
            int color = team.getProperty(TeamProperties.COLOR).rgb();
            // The component is copied before styling so the event's existing name object is not
            // altered.
            event.setDisplayname(event.getDisplayname().copy().withStyle(style -> style.withColor(color)));
        });
    }

    @SubscribeEvent
    public static void refreshName(PlayerTickEvent.Post event) {
        if (!TeamColorConfig.ENABLED) return;
        Player player = event.getEntity();
        if (player.level().isClientSide && player.tickCount % 20 == 0) player.refreshDisplayName();
    }
}
