// Replacement for an FTB Teams on/off setting.
package dev.ftb.mods.ftbteams.api.property;

import net.minecraft.resources.ResourceLocation;

public class BooleanProperty extends TeamProperty<Boolean> {
    public BooleanProperty(ResourceLocation id, boolean defaultValue) { super(id, defaultValue); }
}
