// Replacement for FTB Teams' client manager.
package dev.ftb.mods.ftbteams.data;

import dev.ftb.mods.ftbteams.api.Team;
import dev.ftb.mods.ftbteams.api.TeamManager;
import java.util.Optional;
import java.util.UUID;
import net.minecraft.client.Minecraft;
import net.minecraft.world.entity.player.Player;

public class ClientTeamManagerImpl {
    private final TeamManager known;
    public UUID selfId;
    public ClientTeamManagerImpl(TeamManager known) { this.known = known; }
    public Optional<Team> getTeamForPlayer(Player player) { return known.getTeamForPlayerID(player.getUUID()); }
    /**
     * Ignores selfTeamId, which FTB Teams uses to find the player's own team.
     */
    public void initSelfDetails(UUID selfTeamId) { selfId = Minecraft.getInstance().getUser().getProfileId(); }
}
