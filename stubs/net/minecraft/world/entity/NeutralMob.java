// Stand-in for Minecraft's marker of mobs that turn hostile when provoked.
package net.minecraft.world.entity;

public interface NeutralMob {
}
