/*
 * Checks that the mod's config loader writes defaults on a first start, repairs out-of-range
 * values and saves the repaired file. Each test goes through ModHarness.loadConfig, which replaces
 * the file, reloads it and returns the config.
 */
package com.mivefen.hostilehorizons;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.mivefen.hostilehorizons.config.HhConfig;

import java.nio.file.Files;

import org.junit.jupiter.api.Test;

class ConfigTest {
    @Test
    void firstStartWritesTheDefaults() {
        // Captured once, when ModHarness first initialises after deleting any file, so it holds
        // what a first start writes.
        String written = ModHarness.CONFIG_AT_START;
        assertTrue(written.contains("\"anchor\": \"world_spawn\""));
        assertTrue(written.contains("\"blocksPerLevel\": 1000"));
        assertTrue(written.contains("\"material\": \"netherite\""));
    }

    @Test
    void outOfRangeValuesAreCorrectedAndWrittenBack() throws Exception {
        HhConfig config = ModHarness.loadConfig("""
                {"distanceScaling": {"blocksPerLevel": 0, "startingLevel": 8, "maximumLevel": 3},
                 "damageScaling": {"enabled": true, "multiplierFactor": 0, "maximumMultiplier": -1},
                 "equipmentScaling": {"startingLevel": 2, "maximumWeaponChance": 4, "tiers": [
                   {"material": " IRON ", "minLevel": 0, "weight": -3, "minDurabilityPercent": 0.6,
                    "maxDurabilityPercent": 0.2, "dropChance": 2}]}}
                """);

        // Zero blocks per level becomes 1, and a maximum level of 3 that lies below the starting
        // level 8 is raised to 8.
        assertEquals(1, config.distanceScaling.blocksPerLevel);
        assertEquals(8, config.distanceScaling.maximumLevel);
        assertEquals(0.5D, config.damageScaling.multiplierFactor);
        assertEquals(3.0D, config.damageScaling.maximumMultiplier);
        // The equipment starting level 2 is lifted to the distance starting level 8, and a chance
        // of 4 is capped at 1.
        assertEquals(8, config.equipmentScaling.startingLevel);
        assertEquals(1.0D, config.equipmentScaling.maximumWeaponChance);
        HhConfig.Tier tier = config.equipmentScaling.tiers[0];
        // The material is trimmed and lower-cased, a weight of -3 goes to 0, and a maximum
        // durability below the minimum is raised to it.
        assertEquals("iron", tier.material);
        assertEquals(1, tier.minLevel);
        assertEquals(0, tier.weight);
        assertEquals(0.6D, tier.maxDurabilityPercent);
        assertEquals(1.0F, tier.dropChance);
        // The trailing comma makes sure the file holds 1 and not the start of 1000.
        assertTrue(Files.readString(ModHarness.CONFIG).contains("\"blocksPerLevel\": 1,"));

        // An empty tier list is replaced by the six default tiers.
        config = ModHarness.loadConfig("{\"equipmentScaling\": {\"tiers\": []}}");
        assertEquals(6, config.equipmentScaling.tiers.length);
    }

    @Test
    void malformedJsonFallsBackToTheDefaults() throws Exception {
        HhConfig config = ModHarness.loadConfig("{\"distanceScaling\": {\"blocksPerLevel\": 5");

        assertEquals(1000, config.distanceScaling.blocksPerLevel);
        assertTrue(Files.readString(ModHarness.CONFIG).contains("\"blocksPerLevel\": 1000"));
    }
}
