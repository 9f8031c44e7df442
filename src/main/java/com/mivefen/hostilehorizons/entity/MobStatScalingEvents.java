/*
 * Raises a mob's max health and attack damage when it loads into a server level, then passes it on
 * to equipment scaling. The zone context comes from the mob's X and Z. Mobs at or below
 * distanceScaling.startingLevel are skipped entirely, equipment included. Each stat gets one
 * additive modifier under a fixed id, removed before it is re-added, so repeated loads replace the
 * bonus rather than stack it.
 */
package com.mivefen.hostilehorizons.entity;

import com.mivefen.hostilehorizons.HostileHorizonsMod;
import com.mivefen.hostilehorizons.config.HhConfig;
import com.mivefen.hostilehorizons.config.HhConfigManager;
import com.mivefen.hostilehorizons.scaling.ZoneLevelCalculator;
import com.mivefen.hostilehorizons.scaling.ZoneScalingContext;

import net.fabricmc.fabric.api.event.lifecycle.v1.ServerEntityEvents;
import net.minecraft.core.Holder;
import net.minecraft.resources.Identifier;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.ai.attributes.Attributes;

public final class MobStatScalingEvents {
    /**
     * Fixed ids let removeModifier find and replace this class's own bonus on every load.
     */
    private static final Identifier HEALTH_MODIFIER_ID = Identifier.fromNamespaceAndPath(HostileHorizonsMod.MOD_ID, "health_scaling");
    private static final Identifier DAMAGE_MODIFIER_ID = Identifier.fromNamespaceAndPath(HostileHorizonsMod.MOD_ID, "damage_scaling");

    private MobStatScalingEvents() {
    }

    public static void register() {
        ServerEntityEvents.ENTITY_LOAD.register(MobStatScalingEvents::onEntityLoad);
    }

    private static void onEntityLoad(Entity entity, ServerLevel level) {
        HhConfig config = HhConfigManager.get();
        if (!config.enabled) {
            return;
        }

        if (!(entity instanceof Mob mob)) {
            return;
        }

        ZoneScalingContext context = ZoneLevelCalculator.calculate(level, mob.getX(), mob.getZ(), config);
        // Because of this early return, equipment scaling also needs a level above
        // distanceScaling.startingLevel, not just its own startingLevel.
        if (context.level() <= config.distanceScaling.startingLevel) {
            return;
        }

        if (config.healthScaling.enabled) {
            applyHealthScaling(mob, context, config.healthScaling);
        }

        if (config.damageScaling.enabled) {
            applyDamageScaling(mob, context, config.damageScaling);
        }

        MobEquipmentScaling.apply(mob, context, config);
    }

    private static void applyHealthScaling(Mob mob, ZoneScalingContext context, HhConfig.StatScaling scaling) {
        boolean applied = applyAttributeScaling(mob, Attributes.MAX_HEALTH, HEALTH_MODIFIER_ID, context, scaling);
        if (applied) {
            // Runs only when a modifier was added, and it also refills a mob that was hurt before
            // a reload.
            mob.setHealth(mob.getMaxHealth());
        }
    }

    private static void applyDamageScaling(Mob mob, ZoneScalingContext context, HhConfig.StatScaling scaling) {
        applyAttributeScaling(mob, Attributes.ATTACK_DAMAGE, DAMAGE_MODIFIER_ID, context, scaling);
    }

    private static boolean applyAttributeScaling(Mob mob, Holder<Attribute> attribute, Identifier modifierId,
            ZoneScalingContext context, HhConfig.StatScaling scaling) {
        AttributeInstance attributeInstance = mob.getAttribute(attribute);
        if (attributeInstance == null) {
            return false;
        }

        // Removing first stops the bonus from stacking across loads and clears an old bonus when
        // the new multiplier gives none.
        attributeInstance.removeModifier(modifierId);

        double multiplier = calculateStatMultiplier(context.baseMultiplier(), scaling);
        // The bonus is taken from the base value, not the current total, so other modifiers don't
        // inflate it. Example: base 20 health at multiplier 1.5 adds 10.
        double extraValue = attributeInstance.getBaseValue() * (multiplier - 1.0D);
        if (extraValue <= 0.0D) {
            return false;
        }

        AttributeModifier modifier = new AttributeModifier(modifierId, extraValue, AttributeModifier.Operation.ADD_VALUE);
        attributeInstance.addPermanentModifier(modifier);
        return true;
    }

    /**
     * Scales the area multiplier's excess over 1 by multiplierFactor, caps it at maximumMultiplier
     * when that is positive, and never lets it fall below 1. Example: area 2.0 with factor 0.5
     * gives 1.5, and a cap of 1.25 lowers that to 1.25.
     */
    private static double calculateStatMultiplier(double areaMultiplier, HhConfig.StatScaling scaling) {
        double multiplier = 1.0D + ((areaMultiplier - 1.0D) * scaling.multiplierFactor);
        if (scaling.maximumMultiplier > 0.0D) {
            multiplier = Math.min(multiplier, scaling.maximumMultiplier);
        }

        return Math.max(1.0D, multiplier);
    }
}
