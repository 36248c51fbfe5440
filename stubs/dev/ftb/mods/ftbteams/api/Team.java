// Replacement for an FTB Teams team.
package dev.ftb.mods.ftbteams.api;

import dev.ftb.mods.ftbteams.api.property.TeamProperty;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

public class Team {
    public final Map<UUID, TeamRank> ranks = new HashMap<>();
    public final Map<TeamProperty<?>, Object> values = new HashMap<>();
    public TeamRank getRankForPlayer(UUID id) { return ranks.getOrDefault(id, TeamRank.NONE); }

    @SuppressWarnings("unchecked")
    public <T> T getProperty(TeamProperty<T> property) { return (T) values.getOrDefault(property, property.defaultValue); }
}
