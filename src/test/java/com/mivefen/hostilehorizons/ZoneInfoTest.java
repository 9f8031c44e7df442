/*
 * Checks the text of the hh zoneinfo command for a player on the x axis. It uses the default
 * world-spawn anchor at the origin first, then fixed-point and invalid anchors.
 */
package com.mivefen.hostilehorizons;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.mivefen.hostilehorizons.config.HhConfig;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;

import org.junit.jupiter.api.Test;

class ZoneInfoTest {
    @Test
    void reportsTheZoneAroundThePlayer() throws Exception {
        ModHarness.loadConfig(null);

        assertEquals("""
                Hostile Horizons
                Anchor: world_spawn X 0, Z 0
                Distance: 5000 blocks
                Zone level: 6
                Base multiplier: 1.75x""", ModHarness.zoneInfo(5000.0D));
        assertTrue(ModHarness.zoneInfo(1_000_000.0D).endsWith("Zone level: 50\nBase multiplier: 8.35x"));
    }

    @Test
    void anchorIsAFixedPointOrElseTheWorldSpawn() throws Exception {
        HhConfig config = ModHarness.loadConfig(null);
        config.distanceScaling.anchor = " 2000, 0 ";
        // Surrounding spaces are ignored, and 3000 blocks from the point gives level 4.
        assertTrue(ModHarness.zoneInfo(5000.0D).contains("Anchor: fixed_point X 2000, Z 0\nDistance: 3000 blocks\nZone level: 4"));

        ModHarness.LEVEL.setRespawnData(new ServerLevel.RespawnData(new BlockPos(1000, 64, 0)));
        // Neither a word nor a half-numeric pair parses, so both fall back to the world spawn,
        // which has been moved to x 1000.
        for (String anchor : new String[] {"north", "2000,east"}) {
            config.distanceScaling.anchor = anchor;
            assertTrue(ModHarness.zoneInfo(5000.0D).contains("Anchor: world_spawn X 1000, Z 0\nDistance: 4000 blocks"));
        }
    }
}
