// Replacement for FTB Teams' entry point.
package dev.ftb.mods.ftbteams.api;

import dev.ftb.mods.ftbteams.data.ClientTeamManagerImpl;

public final class FTBTeamsAPI {
    private static final FTBTeamsAPI API = new FTBTeamsAPI();
    /**
     * Assigned by callers here; FTB Teams loads its managers itself.
     */
    public TeamManager manager;
    public ClientTeamManagerImpl clientManager;
    public static FTBTeamsAPI api() { return API; }
    public boolean isManagerLoaded() { return manager != null; }
    public TeamManager getManager() { return manager; }
    public boolean isClientManagerLoaded() { return clientManager != null; }
    public ClientTeamManagerImpl getClientManager() { return clientManager; }
}
