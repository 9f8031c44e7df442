/*
 * Computes the horizontal distance from the resolved anchor to (x, z) and turns it into a level
 * clamped between the configured starting and maximum levels. The multiplier grows linearly with
 * each level above the start. The anchor is resolved again on every call.
 */
package com.mivefen.hostilehorizons.scaling;

import com.mivefen.hostilehorizons.config.HhConfig;

import net.minecraft.server.level.ServerLevel;

public final class ZoneLevelCalculator {
    private ZoneLevelCalculator() {
    }

    public static ZoneScalingContext calculate(ServerLevel level, double x, double z, HhConfig config) {
        Anchor anchor = AnchorResolver.resolve(level, config.distanceScaling.anchor);
        double dx = x - anchor.x();
        double dz = z - anchor.z();
        double distance = Math.sqrt(dx * dx + dz * dz);
        // Example: distance 550, 100 blocks per level, starting level 1 gives floor(5.5) + 1 = 6.
        int rawLevel = (int) Math.floor(distance / config.distanceScaling.blocksPerLevel) + config.distanceScaling.startingLevel;
        int cappedLevel = Math.max(config.distanceScaling.startingLevel,
                Math.min(rawLevel, config.distanceScaling.maximumLevel));
        // The multiplier is 1.0 at the starting level: level 6, start 1 and 0.1 per level give
        // 1.5.
        double multiplier = 1.0D + (cappedLevel - config.distanceScaling.startingLevel) * config.distanceScaling.multiplierPerLevel;
        return new ZoneScalingContext(anchor, distance, cappedLevel, multiplier);
    }
}
