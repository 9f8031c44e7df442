/*
 * Randomly equips monsters with a weapon and armor, with odds that grow with zone level. apply
 * checks the config, the Monster type and a starting level, then turns the level into a 0–1
 * progress value that scales each slot's chance. Each empty slot rolls on its own. A hit picks a
 * tier by weighted random among tiers unlocked at that level, maps the tier's material name to a
 * vanilla item, and gives it random durability and the tier's drop chance. Occupied slots are left
 * as they are.
 */
package com.mivefen.hostilehorizons.entity;

import com.mivefen.hostilehorizons.config.HhConfig;
import com.mivefen.hostilehorizons.scaling.ZoneScalingContext;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;

public final class MobEquipmentScaling {
    private MobEquipmentScaling() {
    }

    /**
     * Returns without touching the mob when equipment scaling is off, the mob is not a Monster, or
     * the level is below equipmentScaling.startingLevel.
     */
    public static void apply(Mob mob, ZoneScalingContext context, HhConfig config) {
        if (!config.equipmentScaling.enabled) {
            return;
        }

        if (!(mob instanceof Monster)) {
            return;
        }

        if (context.level() < config.equipmentScaling.startingLevel) {
            return;
        }

        // Progress is computed once and shared by the weapon roll and all four armor rolls.
        double progress = calculateProgress(context, config);
        tryApplyWeapon(mob, context.level(), progress, config);
        tryApplyArmor(mob, context.level(), progress, config);
    }

    /**
     * Gives the level's linear position between equipmentScaling.startingLevel and
     * distanceScaling.maximumLevel, clamped to 0..1. Example: start 10, max 50, level 30 gives
     * (30-10)/40 = 0.5; level 60 gives 1.25, clamped to 1.
     */
    private static double calculateProgress(ZoneScalingContext context, HhConfig config) {
        int start = config.equipmentScaling.startingLevel;
        int max = config.distanceScaling.maximumLevel;
        // A maximum at or below the start would mean a zero or negative divisor, so full progress
        // is used instead.
        if (max <= start) {
            return 1.0D;
        }
        return clamp01((double) (context.level() - start) / (max - start));
    }

    private static void tryApplyWeapon(Mob mob, int level, double progress, HhConfig config) {
        // An existing main-hand item is never replaced.
        if (!mob.getItemBySlot(EquipmentSlot.MAINHAND).isEmpty()) {
            return;
        }

        // Example: maximumWeaponChance 0.4 at progress 0.5 gives 0.2, so the mob gets a weapon
        // only when nextDouble() is at most 0.2.
        double chance = config.equipmentScaling.maximumWeaponChance * progress;
        if (mob.getRandom().nextDouble() > chance) {
            return;
        }

        // No eligible tier, or a material with no sword, ends the attempt without equipping
        // anything.
        HhConfig.Tier tier = selectTier(mob, level, config);
        if (tier == null) {
            return;
        }

        Item weapon = selectWeapon(tier.material);
        if (weapon == null) {
            return;
        }

        ItemStack weaponStack = createDamagedStack(weapon, tier, mob);
        mob.setItemSlot(EquipmentSlot.MAINHAND, weaponStack);
        mob.setDropChance(EquipmentSlot.MAINHAND, tier.dropChance);
    }

    /**
     * Each armor slot rolls and picks its tier separately, so one mob can wear mixed materials or
     * only some pieces.
     */
    private static void tryApplyArmor(Mob mob, int level, double progress, HhConfig config) {
        tryApplyArmorPiece(mob, EquipmentSlot.HEAD, level, progress, config);
        tryApplyArmorPiece(mob, EquipmentSlot.CHEST, level, progress, config);
        tryApplyArmorPiece(mob, EquipmentSlot.LEGS, level, progress, config);
        tryApplyArmorPiece(mob, EquipmentSlot.FEET, level, progress, config);
    }

    private static void tryApplyArmorPiece(Mob mob, EquipmentSlot slot, int level, double progress, HhConfig config) {
        if (!mob.getItemBySlot(slot).isEmpty()) {
            return;
        }

        // Same scaling as the weapon chance, but using maximumArmorPieceChance for each slot.
        double chance = config.equipmentScaling.maximumArmorPieceChance * progress;
        if (mob.getRandom().nextDouble() > chance) {
            return;
        }

        HhConfig.Tier tier = selectTier(mob, level, config);
        if (tier == null) {
            return;
        }

        // Weapon-only materials (wood, wooden, stone) give null here, so a tier of that material
        // can yield a sword but never armor.
        Item armor = selectArmor(slot, tier.material);
        if (armor == null) {
            return;
        }

        ItemStack armorStack = createDamagedStack(armor, tier, mob);
        mob.setItemSlot(slot, armorStack);
        mob.setDropChance(slot, tier.dropChance);
    }

    /**
     * Weighted random choice among tiers that are non-null, have positive weight, a minLevel at or
     * below the level and a known material. Returns null when none qualify.
     */
    private static HhConfig.Tier selectTier(Mob mob, int level, HhConfig config) {
        List<HhConfig.Tier> eligibleTiers = new ArrayList<>();
        int totalWeight = 0;

        for (HhConfig.Tier tier : config.equipmentScaling.tiers) {
            if (tier == null || tier.weight <= 0 || level < tier.minLevel || !isKnownMaterial(tier.material)) {
                continue;
            }

            eligibleTiers.add(tier);
            totalWeight += tier.weight;
        }

        if (eligibleTiers.isEmpty() || totalWeight <= 0) {
            return null;
        }

        // Example: eligible weights 3 and 1 give a roll in [0,4); rolls 0–2 pick the first tier
        // and roll 3 picks the second.
        int roll = mob.getRandom().nextInt(totalWeight);
        for (HhConfig.Tier tier : eligibleTiers) {
            roll -= tier.weight;
            if (roll < 0) {
                return tier;
            }
        }

        return eligibleTiers.get(eligibleTiers.size() - 1);
    }

    /**
     * Non-damageable items come back untouched. Otherwise remaining durability is a random
     * fraction of max damage between the tier's min and max durability percent. Example: max
     * damage 250 at fraction 0.6 leaves 150 remaining, so damage is 100.
     */
    private static ItemStack createDamagedStack(Item item, HhConfig.Tier tier, Mob mob) {
        ItemStack stack = new ItemStack(item);
        if (!stack.isDamageableItem()) {
            return stack;
        }

        int maxDamage = stack.getMaxDamage();
        double durabilityPercent = tier.minDurabilityPercent
                + mob.getRandom().nextDouble() * (tier.maxDurabilityPercent - tier.minDurabilityPercent);
        // The floor of 1 stops a fraction of 0 from making a fully broken item, and the max(0, …)
        // below covers fractions above 1.
        int remainingDurability = Math.max(1, (int) Math.round(maxDamage * durabilityPercent));
        int damage = Math.max(0, maxDamage - remainingDurability);
        stack.setDamageValue(damage);
        return stack;
    }

    /**
     * Leather maps to the wooden sword and chainmail to the stone sword, since those materials
     * have no sword of their own.
     */
    private static Item selectWeapon(String material) {
        return switch (material) {
            case "leather", "wood", "wooden" -> Items.WOODEN_SWORD;
            case "chainmail", "stone" -> Items.STONE_SWORD;
            case "gold", "golden" -> Items.GOLDEN_SWORD;
            case "iron" -> Items.IRON_SWORD;
            case "diamond" -> Items.DIAMOND_SWORD;
            case "netherite" -> Items.NETHERITE_SWORD;
            default -> null;
        };
    }

    private static Item selectArmor(EquipmentSlot slot, String material) {
        return switch (material) {
            case "leather" -> selectLeatherArmor(slot);
            case "gold", "golden" -> selectGoldArmor(slot);
            case "chainmail" -> selectChainmailArmor(slot);
            case "iron" -> selectIronArmor(slot);
            case "diamond" -> selectDiamondArmor(slot);
            case "netherite" -> selectNetheriteArmor(slot);
            default -> null;
        };
    }

    /**
     * Like the other armor lookups, only the four armor slots map to items, and any other slot
     * gives null.
     */
    private static Item selectLeatherArmor(EquipmentSlot slot) {
        return switch (slot) {
            case HEAD -> Items.LEATHER_HELMET;
            case CHEST -> Items.LEATHER_CHESTPLATE;
            case LEGS -> Items.LEATHER_LEGGINGS;
            case FEET -> Items.LEATHER_BOOTS;
            default -> null;
        };
    }

    private static Item selectGoldArmor(EquipmentSlot slot) {
        return switch (slot) {
            case HEAD -> Items.GOLDEN_HELMET;
            case CHEST -> Items.GOLDEN_CHESTPLATE;
            case LEGS -> Items.GOLDEN_LEGGINGS;
            case FEET -> Items.GOLDEN_BOOTS;
            default -> null;
        };
    }

    private static Item selectChainmailArmor(EquipmentSlot slot) {
        return switch (slot) {
            case HEAD -> Items.CHAINMAIL_HELMET;
            case CHEST -> Items.CHAINMAIL_CHESTPLATE;
            case LEGS -> Items.CHAINMAIL_LEGGINGS;
            case FEET -> Items.CHAINMAIL_BOOTS;
            default -> null;
        };
    }

    private static Item selectIronArmor(EquipmentSlot slot) {
        return switch (slot) {
            case HEAD -> Items.IRON_HELMET;
            case CHEST -> Items.IRON_CHESTPLATE;
            case LEGS -> Items.IRON_LEGGINGS;
            case FEET -> Items.IRON_BOOTS;
            default -> null;
        };
    }

    private static Item selectDiamondArmor(EquipmentSlot slot) {
        return switch (slot) {
            case HEAD -> Items.DIAMOND_HELMET;
            case CHEST -> Items.DIAMOND_CHESTPLATE;
            case LEGS -> Items.DIAMOND_LEGGINGS;
            case FEET -> Items.DIAMOND_BOOTS;
            default -> null;
        };
    }

    private static Item selectNetheriteArmor(EquipmentSlot slot) {
        return switch (slot) {
            case HEAD -> Items.NETHERITE_HELMET;
            case CHEST -> Items.NETHERITE_CHESTPLATE;
            case LEGS -> Items.NETHERITE_LEGGINGS;
            case FEET -> Items.NETHERITE_BOOTS;
            default -> null;
        };
    }

    /**
     * Must cover every name selectWeapon accepts, so that any tier selectTier returns can at least
     * produce a sword. A null material throws NullPointerException from the String switch.
     */
    private static boolean isKnownMaterial(String material) {
        return switch (material) {
            case "leather", "gold", "golden", "chainmail", "iron", "diamond", "netherite", "wood", "wooden", "stone" ->
                true;
            default -> false;
        };
    }

    private static double clamp01(double value) {
        return Math.max(0.0D, Math.min(1.0D, value));
    }
}
