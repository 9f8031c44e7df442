// Stand-in for Minecraft's entity type: its name.
package net.minecraft.world.entity;

import net.minecraft.network.chat.Component;

public final class EntityType {
    private final Component description;

    public EntityType(String name) {
        this.description = Component.literal(name);
    }

    public Component getDescription() {
        return description;
    }
}
