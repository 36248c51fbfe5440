// Stand-in for Minecraft's tamed animal.
package net.minecraft.world.entity;

public interface OwnableEntity {
    Entity getOwner();
}
