/*
 * Labels each mob as it loads into a server level with its type name and the zone level at its
 * position. The level comes from ZoneLevelCalculator using the mob's X and Z and the current
 * config. It is then formatted with its threat colour and stored as the mob's custom name, with
 * visibility turned off.
 */
package com.mivefen.hostilehorizons.entity;

import com.mivefen.hostilehorizons.config.HhConfig;
import com.mivefen.hostilehorizons.config.HhConfigManager;
import com.mivefen.hostilehorizons.display.DisplayNameFormatter;
import com.mivefen.hostilehorizons.display.ThreatCategoryResolver;
import com.mivefen.hostilehorizons.scaling.ZoneLevelCalculator;
import com.mivefen.hostilehorizons.scaling.ZoneScalingContext;

import net.fabricmc.fabric.api.event.lifecycle.v1.ServerEntityEvents;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.Mob;

public final class EntityLevelEvents {
    private EntityLevelEvents() {
    }

    public static void register() {
        ServerEntityEvents.ENTITY_LOAD.register(EntityLevelEvents::onEntityLoad);
    }

    private static void onEntityLoad(Entity entity, ServerLevel level) {
        HhConfig config = HhConfigManager.get();
        if (!config.enabled) {
            return;
        }

        // A mob that already has a custom name is skipped, including one labelled here on an
        // earlier load, so its first level is kept rather than recomputed.
        if (!(entity instanceof Mob mob) || mob.getCustomName() != null) {
            return;
        }

        ZoneScalingContext scaling = ZoneLevelCalculator.calculate(level, mob.getX(), mob.getZ(), config);
        Component label = DisplayNameFormatter.format(
                mob.getType().getDescription(),
                scaling.level(),
                ThreatCategoryResolver.resolve(mob)
        );

        mob.setCustomName(label);
        mob.setCustomNameVisible(false);
    }
}
