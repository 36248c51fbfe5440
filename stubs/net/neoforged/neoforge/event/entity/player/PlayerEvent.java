// Stand-in for NeoForge's player events.
package net.neoforged.neoforge.event.entity.player;

import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Player;
import net.neoforged.bus.api.Event;

public abstract class PlayerEvent extends Event {
    private final Player player;
    protected PlayerEvent(Player player) { this.player = player; }
    public Player getEntity() { return player; }

    public static class NameFormat extends PlayerEvent {
        private Component displayname;
        /**
         * No getUsername here; NeoForge's NameFormat also keeps the unchanged name.
         */
        public NameFormat(Player player, Component displayname) { super(player); this.displayname = displayname; }
        public Component getDisplayname() { return displayname; }
        public void setDisplayname(Component displayname) { this.displayname = displayname; }
    }
}
