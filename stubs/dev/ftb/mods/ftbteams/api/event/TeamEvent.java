// Replacement for FTB Teams' events.
package dev.ftb.mods.ftbteams.api.event;

import dev.architectury.event.Event;
import dev.ftb.mods.ftbteams.api.property.TeamProperty;
import java.util.List;
import java.util.function.Consumer;

public final class TeamEvent {
    public static final Event<Consumer<List<TeamProperty<?>>>> COLLECT_PROPERTIES = new Event<>();
}
