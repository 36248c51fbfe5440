/*
 * Tests the mod through ExampleHost on the stubs. Setup writes a config with name colors on before
 * start(), then puts Alice and Bob in one team. That team, the managers and the Minecraft
 * singleton carry over between tests, so teams made in one test stay for the rest.
 */
package com.sytetix.teamguard;

import static com.sytetix.teamguard.ExampleHost.*;
import static org.junit.jupiter.api.Assertions.*;

import com.mojang.authlib.GameProfile;
import com.sytetix.teamguard.mixin.ClientTeamIdentityMixin;
import dev.architectury.event.EventResult;
import dev.ftb.mods.ftbteams.api.TeamRank;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.UUID;
import net.minecraft.client.Minecraft;
import net.minecraft.client.User;
import net.minecraft.client.multiplayer.ClientPacketListener;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class TeamGuardTest {
    /**
     * A relative path; the FMLPaths stub also puts config under the working directory, so both
     * name the same file.
     */
    static final Path CONFIG = Path.of("config/sytetix-team-guard-client.properties");
    static final ServerPlayer ALICE = new ServerPlayer(SERVER, "Alice"), BOB = new ServerPlayer(SERVER, "Bob");

    @BeforeAll
    static void loadWithNameColorsOn() throws Exception {
        Files.createDirectories(CONFIG.getParent());
        // Written before start() so that the first load of TeamColorConfig sees colors on.
        Files.writeString(CONFIG, "team-name-colors=true");
        start();
        assertTrue(TeamColorConfig.ENABLED);
        team(0, ALICE, BOB);
    }

    static String resource(String name) throws Exception {
        return new String(TeamGuard.class.getResourceAsStream(name).readAllBytes());
    }

    @Test
    void metadataNamesTheModAndItsMixin() throws Exception {
        var toml = resource("/META-INF/neoforge.mods.toml");
        assertTrue(toml.contains("modId = \"" + TeamGuard.ID + "\"") && toml.contains("config = \"sytetix_team_guard.mixins.json\""));
        var mixins = resource("/sytetix_team_guard.mixins.json");
        assertTrue(mixins.contains("\"package\": \"com.sytetix.teamguard.mixin\"") && mixins.contains("[\"ClientTeamIdentityMixin\"]"));
    }

    @Test
    void teamSettingsAreOffAndSentToAll() {
        // Compares the exact list text, so another property or a changed order fails.
        assertEquals("[sytetix_team_guard:pvp_between_members, sytetix_team_guard:pvp_between_allies]",
                TEAMS.manager.properties.stream().map(property -> property.id).toList().toString());
        TEAMS.manager.properties.forEach(property -> assertTrue(property.sentToAll && property.defaultValue.equals(false)));
    }

    @Test
    void hitBetweenTeammatesIsCancelled() {
        assertTrue(blocked(BOB, ALICE, ALICE));
    }

    @Test
    void memberAndAllyPvpSettings() {
        // Carol and Dave get a second team with member PvP on, so their hit goes through.
        var carol = new ServerPlayer(SERVER, "Carol");
        var dave = new ServerPlayer(SERVER, "Dave");
        var red = team(0, carol, dave);
        red.values.put(TeamGuard.PVP_BETWEEN_MEMBERS, true);
        assertFalse(blocked(carol, dave, dave));
        // Alice stays MEMBER of the setup team, since only MEMBER counts for lookups; hits are
        // blocked both ways while ally PvP is off.
        red.ranks.put(ALICE.getUUID(), TeamRank.ALLY);
        assertTrue(blocked(carol, ALICE, ALICE) && blocked(ALICE, carol, carol));
        // Only red turns ally PvP on; Alice's own team keeps it off, and the hit is still expected
        // to be blocked.
        red.values.put(TeamGuard.PVP_BETWEEN_ALLIES, true);
        assertTrue(blocked(carol, ALICE, ALICE));
    }

    @Test
    void tensuraSpiritualHurtBetweenTeammatesIsInterrupted() {
        // A null source is passed, and the listener is expected to interrupt with false.
        assertEquals(EventResult.interruptFalse(), spiritualHurt(BOB, ALICE, null));
    }

    // Reads the config as a client start does: a class loader of its own defines TeamColorConfig anew.
    static boolean colorsOnAtStart() throws Exception {
        var code = TeamColorConfig.class.getResourceAsStream("TeamColorConfig.class").readAllBytes();
        var loader = new ClassLoader(TeamGuardTest.class.getClassLoader()) {
            // A null name takes the class name from the bytes, and the parent still supplies every
            // other class. Reading the static field with getBoolean initializes this copy, so its
            // static initializer runs afresh.
            final Class<?> config = defineClass(null, code, 0, code.length);
        };
        return loader.config.getField("ENABLED").getBoolean(null);
    }

    @Test
    void missingConfigIsWrittenWithColorsOff() throws Exception {
        Files.deleteIfExists(CONFIG);
        assertFalse(colorsOnAtStart());
        assertTrue(Files.readString(CONFIG).endsWith("\nteam-name-colors=false\n"));
        // Spaces and upper case are expected to still read as on.
        Files.writeString(CONFIG, "team-name-colors= TRUE ");
        assertTrue(colorsOnAtStart());
    }

    @Test
    void clientNameTakesTheTeamColor() {
        var alex = new Player(new Level(true), "Alex");
        team(0xFF5555, alex);
        assertEquals(0xFF5555, nameColor(alex));
    }

    @Test
    void clientKnowsItselfByTheConnectedId() throws Exception {
        // The handler is private, so it is found and opened by reflection.
        var handler = ClientTeamIdentityMixin.class.getDeclaredMethod("sytetix$connectedPlayerId", User.class);
        handler.setAccessible(true);
        var minecraft = Minecraft.getInstance();
        minecraft.connection = new ClientPacketListener(new GameProfile(UUID.randomUUID()));
        minecraft.player = ALICE;
        // The account id and the connected profile id differ, so the expected result shows the
        // handler takes the connection's id.
        assertEquals(minecraft.connection.getLocalGameProfile().getId(), handler.invoke(new ClientTeamIdentityMixin() {}, new User(UUID.randomUUID())));
    }
}
