// Replacement for FTB Teams' team color.
package dev.ftb.mods.ftbteams.api.property;

import dev.ftb.mods.ftblibrary.icon.Color4I;
import net.minecraft.resources.ResourceLocation;

public final class TeamProperties {
    /**
     * Only COLOR here; FTB Teams defines more properties.
     */
    public static final TeamProperty<Color4I> COLOR = new TeamProperty<>(ResourceLocation.fromNamespaceAndPath("ftbteams", "color"), new Color4I(0xFFFFFF));
}
