/*
 * Result of one zone calculation: anchor, distance, clamped level and multiplier.
 */
package com.mivefen.hostilehorizons.scaling;

public record ZoneScalingContext(Anchor anchor, double distanceFromAnchor, int level, double baseMultiplier) {
}
