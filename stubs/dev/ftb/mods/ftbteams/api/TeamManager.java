// Replacement for FTB Teams' server manager.
package dev.ftb.mods.ftbteams.api;

import dev.ftb.mods.ftbteams.api.event.TeamEvent;
import dev.ftb.mods.ftbteams.api.property.TeamProperty;
import java.util.ArrayList;
import java.util.List;
import java.util.Optional;
import java.util.UUID;

public class TeamManager {
    public final List<Team> teams = new ArrayList<>();
    public final List<TeamProperty<?>> properties = new ArrayList<>();

    public TeamManager() {
        TeamEvent.COLLECT_PROPERTIES.listeners().forEach(listener -> listener.accept(properties));
    }

    public Optional<Team> getTeamForPlayerID(UUID id) {
        // Counts exact MEMBER only; FTB Teams also counts higher ranks and gives each player a
        // personal team.
        return teams.stream().filter(team -> team.getRankForPlayer(id) == TeamRank.MEMBER).findFirst();
    }

    public boolean arePlayersInSameTeam(UUID first, UUID second) {
        var team = getTeamForPlayerID(first);
        return team.isPresent() && team.equals(getTeamForPlayerID(second));
    }
}
