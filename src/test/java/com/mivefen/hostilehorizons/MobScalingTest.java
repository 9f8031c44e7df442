/*
 * Checks what the mod does when a mob's entity-load event fires. It covers the level label and its
 * colour by kind of mob, scaled health and attack damage, and equipment for monsters. Mobs sit on
 * the x axis and the anchor is at the origin, so with the default 1000 blocks per level, 12000
 * blocks is level 13 and 1,000,000 blocks reaches level 50.
 */
package com.mivefen.hostilehorizons;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.mivefen.hostilehorizons.config.HhConfig;

import java.util.Map;

import net.minecraft.ChatFormatting;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.NeutralMob;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.boss.wither.WitherBoss;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;

import org.junit.jupiter.api.Test;

class MobScalingTest {
    /**
     * A plain Mob, neither Monster nor NeutralMob, with only a max-health attribute.
     */
    private static Mob cow() {
        return new Mob(new EntityType("Cow"), Map.of(Attributes.MAX_HEALTH, 10.0D));
    }

    private static final class Wolf extends Mob implements NeutralMob {
        private Wolf() {
            super(new EntityType("Wolf"), Map.of(Attributes.MAX_HEALTH, 8.0D));
        }
    }

    /**
     * The colour is read from the third appended part of the name, not from the label as a whole.
     */
    private static void assertLabel(String text, ChatFormatting colour, Mob mob) {
        assertEquals(text, mob.getCustomName().getString());
        assertEquals(colour, mob.getCustomName().getSiblings().get(2).getStyle());
    }

    @Test
    void loadedMobsAreLabelledWithTheirLevelInTheColourOfTheirThreat() throws Exception {
        ModHarness.loadConfig(null);

        assertLabel("Cow Lvl 13", ChatFormatting.GREEN, ModHarness.load(cow(), 12000.0D));
        assertLabel("Wolf Lvl 13", ChatFormatting.YELLOW, ModHarness.load(new Wolf(), 12000.0D));
        assertLabel("Zombie Lvl 13", ChatFormatting.RED, ModHarness.load(ModHarness.zombie(), 12000.0D));
        // At distance 0 a wither is level 1 and gets purple instead of the red that other monsters
        // get.
        assertLabel("Wither Lvl 1", ChatFormatting.LIGHT_PURPLE,
                ModHarness.load(new WitherBoss(new EntityType("Wither"), Map.of(Attributes.MAX_HEALTH, 300.0D)), 0.0D));
    }

    @Test
    void namedMobsKeepTheirNameAndNothingChangesWhenDisabled() throws Exception {
        ModHarness.loadConfig(null);
        Monster named = ModHarness.zombie();
        named.setCustomName(Component.literal("Bob"));
        assertEquals("Bob", ModHarness.load(named, 12000.0D).getCustomName().getString());

        // The returned config is the live one, so switching it off here affects the next load.
        ModHarness.loadConfig(null).enabled = false;
        Monster zombie = ModHarness.load(ModHarness.zombie(), 12000.0D);
        assertNull(zombie.getCustomName());
        assertEquals(20.0F, zombie.getMaxHealth());
    }

    @Test
    void healthAndDamageFollowTheZoneMultiplier() throws Exception {
        ModHarness.loadConfig(null);

        Monster zombie = ModHarness.load(ModHarness.zombie(), 12000.0D);
        // A second load must not stack the bonus. Level 13 gives a base multiplier of 2.8, so
        // health is 20 × 2.8 = 56, and current health is filled up to it.
        ModHarness.load(zombie, 12000.0D);
        assertEquals(56.0F, zombie.getMaxHealth(), 1.0E-4F);
        assertEquals(56.0F, zombie.getHealth(), 1.0E-4F);
        // Damage gains half as much: 3 × (1 + 1.8 × 0.5) = 5.7.
        assertEquals(5.7D, zombie.getAttribute(Attributes.ATTACK_DAMAGE).getValue(), 1.0E-9D);

        Monster farOut = ModHarness.load(ModHarness.zombie(), 1_000_000.0D);
        // Level 50 gives 8.35, so health is 20 × 8.35 = 167, while damage is held at 3 × 3 = 9
        // instead of 14.025.
        assertEquals(167.0F, farOut.getMaxHealth(), 1.0E-3F);
        assertEquals(9.0D, farOut.getAttribute(Attributes.ATTACK_DAMAGE).getValue(), 1.0E-9D);

        // 3000 blocks is level 4 with a multiplier of 1.45, so a cow's 10 health becomes 14.5.
        assertEquals(14.5F, ModHarness.load(cow(), 3000.0D).getHealth(), 1.0E-4F);
    }

    @Test
    void mobsAtTheStartingLevelOrWithScalingOffKeepTheirStats() throws Exception {
        HhConfig config = ModHarness.loadConfig(null);
        // 999 blocks is still the starting level, where the multiplier is 1.
        Monster near = ModHarness.load(ModHarness.zombie(), 999.0D);
        assertEquals(20.0F, near.getMaxHealth());
        assertEquals(3.0D, near.getAttribute(Attributes.ATTACK_DAMAGE).getValue());

        // Turning off health scaling alone leaves damage at its level-13 value of 5.7.
        config.healthScaling.enabled = false;
        Monster far = ModHarness.load(ModHarness.zombie(), 12000.0D);
        assertEquals(20.0F, far.getMaxHealth());
        assertEquals(5.7D, far.getAttribute(Attributes.ATTACK_DAMAGE).getValue(), 1.0E-9D);
    }

    /**
     * Makes every weapon and armour roll succeed and offers two tiers. Netherite's large weight
     * never counts, because its minimum level of 60 lies above the 50 reached at 1,000,000 blocks.
     */
    private static HhConfig alwaysEquip() throws Exception {
        HhConfig config = ModHarness.loadConfig(null);
        config.equipmentScaling.maximumWeaponChance = 1.0D;
        config.equipmentScaling.maximumArmorPieceChance = 1.0D;
        config.equipmentScaling.tiers = new HhConfig.Tier[] {
                new HhConfig.Tier("iron", 10, 1, 0.2D, 0.4D, 0.5F),
                new HhConfig.Tier("netherite", 60, 1000, 0.0D, 1.0D, 0.0F),
        };
        return config;
    }

    @Test
    void monstersFarOutAreEquippedFromAnEligibleTier() throws Exception {
        alwaysEquip();
        Monster zombie = ModHarness.load(ModHarness.zombie(), 1_000_000.0D);

        for (EquipmentSlot slot : EquipmentSlot.values()) {
            ItemStack stack = zombie.getItemBySlot(slot);
            assertTrue(stack.getItem().name().startsWith("iron_"), slot + ": " + stack.getItem());
            // The remaining durability must fall within iron's 20 to 40 percent of the maximum.
            int remaining = stack.getMaxDamage() - stack.getDamageValue();
            assertTrue(remaining >= Math.round(stack.getMaxDamage() * 0.2D) && remaining <= Math.round(stack.getMaxDamage() * 0.4D),
                    slot + " durability " + remaining);
            assertEquals(0.5F, zombie.getDropChance(slot));
        }
    }

    @Test
    void equipmentSkipsNonMonstersLowLevelsAndFilledSlots() throws Exception {
        alwaysEquip();
        // The cow is no Monster, and 3000 blocks is level 4, which is below iron's minimum level
        // of 10.
        Mob cow = ModHarness.load(cow(), 1_000_000.0D);
        Monster near = ModHarness.load(ModHarness.zombie(), 3000.0D);
        for (EquipmentSlot slot : EquipmentSlot.values()) {
            assertTrue(cow.getItemBySlot(slot).isEmpty());
            assertTrue(near.getItemBySlot(slot).isEmpty());
        }

        Monster armed = ModHarness.zombie();
        armed.setItemSlot(EquipmentSlot.MAINHAND, new ItemStack(Items.STONE_SWORD));
        // A slot that already holds an item keeps it, while the empty slots are still filled.
        ModHarness.load(armed, 1_000_000.0D);
        assertEquals(Items.STONE_SWORD, armed.getItemBySlot(EquipmentSlot.MAINHAND).getItem());
        assertEquals(Items.IRON_HELMET, armed.getItemBySlot(EquipmentSlot.HEAD).getItem());
    }
}
