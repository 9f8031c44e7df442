// Stand-in for Minecraft's item registry: the swords and armour the mod hands out, with their durability.
package net.minecraft.world.item;

/**
 * Holds only the swords and armour as name-and-durability records, while Minecraft's Items
 * registers every item in the game; the durability numbers here match the game's own.
 */
public final class Items {
    public static final Item WOODEN_SWORD = new Item("wooden_sword", 59);
    public static final Item STONE_SWORD = new Item("stone_sword", 131);
    public static final Item GOLDEN_SWORD = new Item("golden_sword", 32);
    public static final Item IRON_SWORD = new Item("iron_sword", 250);
    public static final Item DIAMOND_SWORD = new Item("diamond_sword", 1561);
    public static final Item NETHERITE_SWORD = new Item("netherite_sword", 2031);
    public static final Item LEATHER_HELMET = new Item("leather_helmet", 55);
    public static final Item LEATHER_CHESTPLATE = new Item("leather_chestplate", 80);
    public static final Item LEATHER_LEGGINGS = new Item("leather_leggings", 75);
    public static final Item LEATHER_BOOTS = new Item("leather_boots", 65);
    public static final Item GOLDEN_HELMET = new Item("golden_helmet", 77);
    public static final Item GOLDEN_CHESTPLATE = new Item("golden_chestplate", 112);
    public static final Item GOLDEN_LEGGINGS = new Item("golden_leggings", 105);
    public static final Item GOLDEN_BOOTS = new Item("golden_boots", 91);
    public static final Item CHAINMAIL_HELMET = new Item("chainmail_helmet", 165);
    public static final Item CHAINMAIL_CHESTPLATE = new Item("chainmail_chestplate", 240);
    public static final Item CHAINMAIL_LEGGINGS = new Item("chainmail_leggings", 225);
    public static final Item CHAINMAIL_BOOTS = new Item("chainmail_boots", 195);
    public static final Item IRON_HELMET = new Item("iron_helmet", 165);
    public static final Item IRON_CHESTPLATE = new Item("iron_chestplate", 240);
    public static final Item IRON_LEGGINGS = new Item("iron_leggings", 225);
    public static final Item IRON_BOOTS = new Item("iron_boots", 195);
    public static final Item DIAMOND_HELMET = new Item("diamond_helmet", 363);
    public static final Item DIAMOND_CHESTPLATE = new Item("diamond_chestplate", 528);
    public static final Item DIAMOND_LEGGINGS = new Item("diamond_leggings", 495);
    public static final Item DIAMOND_BOOTS = new Item("diamond_boots", 429);
    public static final Item NETHERITE_HELMET = new Item("netherite_helmet", 407);
    public static final Item NETHERITE_CHESTPLATE = new Item("netherite_chestplate", 592);
    public static final Item NETHERITE_LEGGINGS = new Item("netherite_leggings", 555);
    public static final Item NETHERITE_BOOTS = new Item("netherite_boots", 481);

    private Items() {
    }
}
