// Replacement for an FTB Teams setting.
package dev.ftb.mods.ftbteams.api.property;

import net.minecraft.resources.ResourceLocation;

public class TeamProperty<T> {
    public final ResourceLocation id;
    public final T defaultValue;
    public boolean sentToAll;

    public TeamProperty(ResourceLocation id, T defaultValue) { this.id = id; this.defaultValue = defaultValue; }

    public TeamProperty<T> syncToAll() {
        sentToAll = true;
        return this;
    }
}
