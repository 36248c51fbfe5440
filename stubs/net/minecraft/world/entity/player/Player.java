// Stand-in for Minecraft's player.
package net.minecraft.world.entity.player;

import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.Level;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.entity.player.PlayerEvent;
import net.neoforged.neoforge.event.tick.PlayerTickEvent;

public class Player extends Entity {
    private final String name;
    private Component displayName;
    public Player(Level level, String name) { super(level); this.name = name; }

    public Component getDisplayName() {
        if (displayName == null) refreshDisplayName();
        return displayName;
    }

    public void refreshDisplayName() {
        displayName = NeoForge.EVENT_BUS.post(new PlayerEvent.NameFormat(this, Component.literal(name))).getDisplayname();
    }

    public void tick() {
        tickCount++;
        // Posts only Post; NeoForge posts Pre before the player's update and Post after.
        NeoForge.EVENT_BUS.post(new PlayerTickEvent.Post(this));
    }
}
