/*
 * Blocks damage between players on one FTB team, or on allied teams, unless team properties permit
 * it, following projectiles and owned entities back to their player. The constructor registers
 * both properties and, if Tensura's event class loads, hooks its spiritual-hurt event through a
 * reflective proxy. That proxy and the NeoForge damage handler share one teammate check.
 */
package com.sytetix.teamguard;

import dev.ftb.mods.ftbteams.api.FTBTeamsAPI;
import dev.ftb.mods.ftbteams.api.TeamRank;
import dev.ftb.mods.ftbteams.api.event.TeamEvent;
import dev.ftb.mods.ftbteams.api.property.BooleanProperty;
import dev.ftb.mods.ftbteams.api.property.TeamProperty;

import java.lang.reflect.Proxy;
import java.util.HashSet;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.OwnableEntity;
import net.minecraft.world.entity.projectile.Projectile;
import net.neoforged.bus.api.EventPriority;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.fml.common.Mod;
import net.neoforged.neoforge.event.entity.living.LivingIncomingDamageEvent;

@Mod(TeamGuard.ID)
@EventBusSubscriber(modid = TeamGuard.ID)
public final class TeamGuard {
    public static final String ID = "sytetix_team_guard";

    /**
     * Both default to false, so friendly fire between members or allies stays blocked until a team
     * turns it on.
     */
    public static final TeamProperty<Boolean> PVP_BETWEEN_MEMBERS = new BooleanProperty(
            ResourceLocation.fromNamespaceAndPath(ID, "pvp_between_members"), false).syncToAll();
    public static final TeamProperty<Boolean> PVP_BETWEEN_ALLIES = new BooleanProperty(
            ResourceLocation.fromNamespaceAndPath(ID, "pvp_between_allies"), false).syncToAll();

    public TeamGuard() {
        TeamEvent.COLLECT_PROPERTIES.register(event -> {
            event.add(PVP_BETWEEN_MEMBERS);
            event.add(PVP_BETWEEN_ALLIES);
        });
        installTensura();
    }

    /**
     * Returns the player at the end of an owner chain, or null if the chain ends at a non-player,
     * an ownerless entity or a repeated entity; an arrow reaches its shooter in one hop.
     */
    public static ServerPlayer playerOwner(Entity origin) {
        Entity current = origin;
        var visited = new HashSet<Entity>();
        // The cap of 16 hops and the visited set bound cyclic or very long chains.
        for (int hops = 0; current != null && hops < 16 && visited.add(current); hops++) {
            if (current instanceof ServerPlayer player) {
                return player;
            }
            if (current instanceof Projectile projectile) {
                current = projectile.getOwner();
            }
            else if (current instanceof OwnableEntity ownable) {
                current = ownable.getOwner();
            }
            else {
                break;
            }
        }
        return null;
    }

    /**
     * Returns true when the hit should be blocked, which needs two distinct players who both have
     * teams.
     */
    public static boolean protectedTeammates(Entity victim, Entity source) {
        if (!(victim instanceof ServerPlayer target)) {
            return false;
        }
        var attacker = playerOwner(source);
        // Self-damage, and damage with no player behind it, is never blocked.
        if (attacker == null || attacker.getUUID().equals(target.getUUID())) {
            return false;
        }

        var api = FTBTeamsAPI.api();
        if (!api.isManagerLoaded()) {
            // Without a loaded Teams manager, membership is unknown and damage is left alone.
            return false;
        }
        var manager = api.getManager();
        var attackerTeam = manager.getTeamForPlayerID(attacker.getUUID());
        var victimTeam = manager.getTeamForPlayerID(target.getUUID());
        // A player with no team record gets no protection.
        if (victimTeam.isEmpty() || attackerTeam.isEmpty()) {
            return false;
        }

        // Teammates are judged solely by the victim team's member setting, so the ally rules below
        // are not reached.
        if (manager.arePlayersInSameTeam(attacker.getUUID(), target.getUUID())) {
            return !victimTeam.get().getProperty(PVP_BETWEEN_MEMBERS);
        }

        // Either team ranking the other player as ally counts as an alliance. The hit is then
        // blocked unless both teams enable ally PvP, so victim team on and attacker team off still
        // blocks.
        boolean allied = victimTeam.get().getRankForPlayer(attacker.getUUID()) == TeamRank.ALLY
                || attackerTeam.get().getRankForPlayer(target.getUUID()) == TeamRank.ALLY;
        return allied && (!victimTeam.get().getProperty(PVP_BETWEEN_ALLIES)
                || !attackerTeam.get().getProperty(PVP_BETWEEN_ALLIES));
    }

    /**
     * Highest priority lets the cancel happen before lower-priority handlers, which by default
     * skip canceled events.
     */
    @SubscribeEvent(priority = EventPriority.HIGHEST)
    public static void incomingDamage(LivingIncomingDamageEvent event) {
        var source = event.getSource();
        // The attributed and direct entities differ for shots and pet attacks, so both are
        // checked, and either one resolving to a protected teammate cancels the damage.
        if (protectedTeammates(event.getEntity(), source.getEntity())
                || protectedTeammates(event.getEntity(), source.getDirectEntity())) {
            event.setCanceled(true);
        }
    }

    /**
     * A missing Tensura class returns quietly, but once the class is present any failed reflective
     * step aborts construction with IllegalStateException.
     */
    private static void installTensura() {
        final Class<?> tensuraEvents;
        try {
            tensuraEvents = Class.forName("io.github.manasmods.tensura.event.TensuraEntityEvents");
        }
        catch (ClassNotFoundException optionalDependencyAbsent) {
            return;
        }

        try {
            var loader = TeamGuard.class.getClassLoader();
            var eventType = Class.forName(tensuraEvents.getName() + "$SpiritualHurtEvent", true, loader);
            var resultType = Class.forName("dev.architectury.event.EventResult", true, loader);
            var interrupt = resultType.getMethod("interruptFalse").invoke(null);
            var pass = resultType.getMethod("pass").invoke(null);
            Object listener = Proxy.newProxyInstance(loader, new Class<?>[] {eventType}, (proxy, method, args) -> {
                // Object methods also reach this handler; they get identity semantics and a fixed
                // name rather than running the hurt logic.
                if (method.getDeclaringClass() == Object.class) {
                    return switch (method.getName()) {
                        case "equals" -> proxy == args[0];
                        case "hashCode" -> System.identityHashCode(proxy);
                        case "toString" -> "Sytetix Team Guard spiritual protection";
                        default -> null;
                    };
                }
                // Argument 0 is taken as the victim, 1 as an attacking entity and 5 as an object
                // whose get() returns the damage source. Other methods and unprotected hits return
                // pass.
                if (method.getName().equals("hurt")) {
                    Entity victim = (Entity) args[0];
                    if (protectedTeammates(victim, (Entity) args[1])) {
                        return interrupt;
                    }
                    // get() is called reflectively by name, and a null or non-DamageSource result
                    // fails the instanceof test and falls through to pass.
                    Object getter = args[5];
                    if (getter.getClass().getMethod("get").invoke(getter) instanceof DamageSource source
                            && (protectedTeammates(victim, source.getEntity())
                            || protectedTeammates(victim, source.getDirectEntity()))) {
                        return interrupt;
                    }
                }
                return pass;
            });
            var field = tensuraEvents.getField("SPIRITUAL_HURT_EVENT");
            var eventObject = field.get(null);
            var register = Class.forName("dev.architectury.event.Event", true, loader).getMethod("register", Object.class);
            register.invoke(eventObject, listener);
        }
        catch (ReflectiveOperationException exception) {
            throw new IllegalStateException("Cannot install Tensura spiritual friendly-fire protection", exception);
        }
    }
}
