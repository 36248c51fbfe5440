/*
 * Runs the mod against the stubs as a client start would, then prints the outcome. start()
 * constructs the @Mod classes, registers client-side subscribers on NeoForge's bus and then builds
 * the team managers. team(), blocked(), spiritualHurt() and nameColor() all rely on that shared
 * TEAMS state, so start() must run first.
 */
package com.sytetix.teamguard;

import dev.ftb.mods.ftbteams.api.FTBTeamsAPI;
import dev.ftb.mods.ftbteams.api.Team;
import dev.ftb.mods.ftbteams.api.TeamManager;
import dev.ftb.mods.ftbteams.api.TeamRank;
import dev.ftb.mods.ftbteams.api.property.TeamProperties;
import dev.ftb.mods.ftbteams.data.ClientTeamManagerImpl;
import dev.ftb.mods.ftblibrary.icon.Color4I;
import io.github.manasmods.tensura.event.TensuraEntityEvents;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.projectile.Projectile;
import net.minecraft.world.level.Level;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.fml.common.Mod;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.entity.living.LivingIncomingDamageEvent;

// Plays what NeoForge, FTB Teams and Tensura do for this mod, on the stand-ins of stubs/.
public final class ExampleHost {
    static final FTBTeamsAPI TEAMS = FTBTeamsAPI.api();
    static final Level SERVER = new Level(false);

    // As NeoForge does on the client, then FTB Teams: constructs the mod, registers its listeners, loads managers.
    static void start() throws Exception {
        // A class is registered only when its @EventBusSubscriber lists CLIENT, and the
        // annotation's default lists both sides.
        for (var type : List.of(TeamGuard.class, TeamNameColors.class)) {
            if (type.isAnnotationPresent(Mod.class)) type.getConstructor().newInstance();
            var subscriber = type.getAnnotation(EventBusSubscriber.class);
            if (subscriber != null && List.of(subscriber.value()).contains(Dist.CLIENT)) NeoForge.EVENT_BUS.register(type);
        }
        // Its constructor runs the COLLECT_PROPERTIES listeners registered so far, so the mods
        // must be built first.
        TEAMS.manager = new TeamManager();
        // Reads the server manager's teams, so teams made by team() are seen on the client too.
        TEAMS.clientManager = new ClientTeamManagerImpl(TEAMS.manager);
    }

    /**
     * Each player joins as MEMBER; a player in several teams counts, for lookups, as being in the
     * first one added.
     */
    static Team team(int color, Player... players) {
        var team = new Team();
        for (var player : players) team.ranks.put(player.getUUID(), TeamRank.MEMBER);
        team.values.put(TeamProperties.COLOR, new Color4I(color));
        TEAMS.manager.teams.add(team);
        return team;
    }

    static boolean blocked(Entity victim, Entity causing, Entity direct) {
        // causing is credited with the hit and direct is what struck: the same player for a punch,
        // a Projectile for an arrow. Returns true when a listener cancelled the event.
        return NeoForge.EVENT_BUS.post(new LivingIncomingDamageEvent(victim, new DamageSource(causing, direct))).isCanceled();
    }

    static Object spiritualHurt(Entity victim, Entity attacker, DamageSource source) {
        // Calls only the first Tensura listener, with 4 damage, ratio 1 and not fatal; with no
        // listener registered, get(0) throws.
        return TensuraEntityEvents.SPIRITUAL_HURT_EVENT.listeners().get(0).hurt(victim, attacker, 4, 1, false, new AtomicReference<>(source));
    }

    static Integer nameColor(Player player) {
        // Null until a listener colors the name, since a new Component starts with Style(null).
        return player.getDisplayName().getStyle().color();
    }

    public static void main(String[] args) throws Exception {
        start();
        TEAMS.manager.properties.forEach(p -> System.out.println(p.id + " default " + p.defaultValue + ", sent to all " + p.sentToAll));
        var alice = new ServerPlayer(SERVER, "Alice");
        var bob = new ServerPlayer(SERVER, "Bob");
        var carol = new ServerPlayer(SERVER, "Carol");
        var erin = new Player(new Level(true), "Erin");
        var red = team(0xFF5555, alice, bob, erin);
        // Alice stays a MEMBER of red and becomes an ALLY of Carol's blue team.
        team(0x5555FF, carol).ranks.put(alice.getUUID(), TeamRank.ALLY);
        System.out.println("blocked: teammate's punch " + blocked(bob, alice, alice) + ", teammate's arrow "
                + blocked(bob, alice, new Projectile(SERVER, alice)) + ", ally's hit " + blocked(alice, carol, carol)
                + ", stranger's hit " + blocked(carol, bob, bob));
        System.out.println("teammate's spiritual hurt: " + spiritualHurt(bob, alice, null));
        red.values.put(TeamGuard.PVP_BETWEEN_MEMBERS, true);
        System.out.println("teammate's punch blocked with member PvP on: " + blocked(bob, alice, alice));

        System.out.println("Erin's name color: " + nameColor(erin));
        red.values.put(TeamProperties.COLOR, new Color4I(0x55FF55));
        // The display name is cached after its first read, so green shows only if a tick listener
        // refreshes it.
        for (int tick = 0; tick < 20; tick++) erin.tick();
        System.out.println("after a team color change and 20 ticks: " + nameColor(erin));
    }
}
