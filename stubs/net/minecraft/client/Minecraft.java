// Stand-in for Minecraft's client: the player, its level and the entity under the crosshair.
package net.minecraft.client;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.Entity;

public final class Minecraft {
    public Entity player;
    /**
     * A ServerLevel here, whereas Minecraft's client holds a ClientLevel.
     */
    public ServerLevel level;
    public Entity crosshairPickEntity;
}
