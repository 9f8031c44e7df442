// Stand-in for Minecraft's item: a name and its durability.
package net.minecraft.world.item;

/**
 * Being a record, two items with equal name and durability are equal here, unlike Minecraft's
 * items, which compare by identity.
 */
public record Item(String name, int maxDamage) {
}
