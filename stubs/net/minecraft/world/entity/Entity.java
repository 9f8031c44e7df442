// Stand-in for Minecraft's entity: a type, a position, a custom name and a random source.
package net.minecraft.world.entity;

import java.util.Random;

import net.minecraft.network.chat.Component;

public class Entity {
    private final EntityType type;
    private final Random random = new Random();
    private double x;
    private double y;
    private double z;
    private Component customName;
    private boolean customNameVisible;

    public Entity(EntityType type) {
        this.type = type;
    }

    public EntityType getType() {
        return type;
    }

    /**
     * Gives java.util.Random, unlike Minecraft, whose entities give a RandomSource.
     */
    public Random getRandom() {
        return random;
    }

    public void setPos(double x, double y, double z) {
        this.x = x;
        this.y = y;
        this.z = z;
    }

    public double getX() {
        return x;
    }

    public double getY() {
        return y;
    }

    public double getZ() {
        return z;
    }

    public Component getCustomName() {
        return customName;
    }

    public void setCustomName(Component customName) {
        this.customName = customName;
    }

    public boolean isCustomNameVisible() {
        return customNameVisible;
    }

    public void setCustomNameVisible(boolean customNameVisible) {
        this.customNameVisible = customNameVisible;
    }
}
