/*
 * Checks at the end of each client tick what the crosshair points at, and shows the name of a
 * living, custom-named entity while it stays targeted. The label stays visible across ticks
 * because the tracked entity and its original name are kept in static fields. A change of target,
 * a missing player or level, or a disabled config first restores and hides the previous label,
 * then clears the shared TargetMobState entry.
 */
package com.mivefen.hostilehorizons.client.label;

import com.mivefen.hostilehorizons.config.HhConfig;
import com.mivefen.hostilehorizons.config.HhConfigManager;

import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.minecraft.client.Minecraft;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;

public final class TargetLabelController {
    private static LivingEntity visibleTarget = null;
    private static Component visibleTargetBaseLabel = null;

    private TargetLabelController() {
    }

    public static void register() {
        ClientTickEvents.END_CLIENT_TICK.register(TargetLabelController::onEndClientTick);
    }

    private static void onEndClientTick(Minecraft client) {
        if (client.player == null || client.level == null) {
            clearVisibleTarget();
            return;
        }

        HhConfig config = HhConfigManager.get();

        if (!config.enabled) {
            clearVisibleTarget();
            return;
        }

        Entity crosshairTarget = client.crosshairPickEntity;

        // Entities with no custom name are skipped, so only named mobs ever get a shown label.
        if (!(crosshairTarget instanceof LivingEntity livingTarget) || !livingTarget.isAlive() || livingTarget.getCustomName() == null) {
            clearVisibleTarget();
            return;
        }

        // Work is done only when the target changes, so looking at the same entity over many ticks
        // leaves its state untouched.
        if (visibleTarget != livingTarget) {
            clearVisibleTarget();

            visibleTarget = livingTarget;
            visibleTargetBaseLabel = livingTarget.getCustomName();
            TargetMobState.setCurrentTarget(livingTarget);

            // The stored name is written back unchanged before the label is made visible.
            visibleTarget.setCustomName(visibleTargetBaseLabel);
            visibleTarget.setCustomNameVisible(true);
        }

    }

    /**
     * Restores the saved name and hides the label on the tracked entity. TargetMobState is cleared
     * only if it still refers to this same entity. Both fields are reset even when nothing was
     * tracked.
     */
    private static void clearVisibleTarget() {
        if (visibleTarget != null) {
            if (visibleTargetBaseLabel != null) {
                visibleTarget.setCustomName(visibleTargetBaseLabel);
            }

            visibleTarget.setCustomNameVisible(false);
            TargetMobState.clearCurrentTarget(visibleTarget);
        }

        visibleTarget = null;
        visibleTargetBaseLabel = null;
    }
}
