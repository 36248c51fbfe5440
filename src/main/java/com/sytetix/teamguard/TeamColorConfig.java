/*
 * Reads the client's team-name-color preference once, when the class is first initialized, from a
 * properties file in the config directory. If the file does not exist, a default file with the
 * option off is written. Any read or write failure logs a warning and leaves the option off.
 */
package com.sytetix.teamguard;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Properties;

import net.neoforged.fml.loading.FMLPaths;

import org.slf4j.LoggerFactory;

public final class TeamColorConfig {
    public static final boolean ENABLED = load();

    private TeamColorConfig() {}

    private static boolean load() {
        Path path = FMLPaths.CONFIGDIR.get().resolve("sytetix-team-guard-client.properties");
        try {
            if (!Files.exists(path)) {
                Files.createDirectories(path.getParent());
                Files.writeString(path, "# Match player name colors to FTB Team colors. Restart the client after changing.\nteam-name-colors=false\n", StandardCharsets.UTF_8);
                return false;
            }
            Properties properties = new Properties();
            try (var reader = Files.newBufferedReader(path, StandardCharsets.UTF_8)) { properties.load(reader); }
            // A missing key reads as false, and so does any value other than a case-insensitive
            // "true" after trimming.
            return Boolean.parseBoolean(properties.getProperty("team-name-colors", "false").trim());
        } catch (Exception exception) {
            LoggerFactory.getLogger("SytetixTeamGuard").warn("Unable to load team name color preference; disabled", exception);
            return false;
        }
    }
}
