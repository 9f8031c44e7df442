/*
 * Holds the one living entity that the client label controller tracks. Anyone can read it, but
 * only this package can set or clear it.
 */
package com.mivefen.hostilehorizons.client.label;

import net.minecraft.world.entity.LivingEntity;

public final class TargetMobState {
    private static LivingEntity currentTarget = null;

    private TargetMobState() {
    }

    public static LivingEntity getCurrentTarget() {
        return currentTarget;
    }

    static void setCurrentTarget(LivingEntity target) {
        currentTarget = target;
    }

    /**
     * Clears only when the given entity is still current, so a stale clear cannot drop a newer
     * target.
     */
    static void clearCurrentTarget(LivingEntity target) {
        if (currentTarget == target) {
            currentTarget = null;
        }
    }
}
