/*
 * Picks the local player's UUID: the connection's if set, otherwise the player's, otherwise the
 * launcher's.
 */
package com.sytetix.teamguard;

import java.util.UUID;

public final class ConnectedIdentity {
    private ConnectedIdentity() {}

    public static UUID select(UUID launcher, UUID connection, UUID player) {
        return connection != null ? connection : (player != null ? player : launcher);
    }
}
