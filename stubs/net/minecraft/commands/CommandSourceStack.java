// Stand-in for Minecraft's command source: an entity in a level; feedback goes to the console.
package net.minecraft.commands;

import java.util.function.Supplier;

import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.phys.Vec3;

public final class CommandSourceStack {
    private final Entity entity;
    private final ServerLevel level;

    public CommandSourceStack(Entity entity, ServerLevel level) {
        this.entity = entity;
        this.level = level;
    }

    public Vec3 getPosition() {
        return new Vec3(entity.getX(), entity.getY(), entity.getZ());
    }

    public ServerLevel getLevel() {
        return level;
    }

    /**
     * Prints to standard output and ignores broadcastToAdmins, unlike Minecraft, which may also
     * notify operators.
     */
    public void sendSuccess(Supplier<Component> message, boolean broadcastToAdmins) {
        System.out.println(message.get().getString());
    }
}
