// Stand-in for the launcher's account.
package net.minecraft.client;

import java.util.UUID;

public record User(UUID getProfileId) {}
