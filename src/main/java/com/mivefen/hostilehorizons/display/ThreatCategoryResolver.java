/*
 * Sorts a living entity into one of four threat categories for label colouring, testing in a fixed
 * order so the first match wins.
 */
package com.mivefen.hostilehorizons.display;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.NeutralMob;
import net.minecraft.world.entity.boss.enderdragon.EnderDragon;
import net.minecraft.world.entity.boss.wither.WitherBoss;
import net.minecraft.world.entity.monster.Enemy;
import net.minecraft.world.entity.monster.warden.Warden;

public final class ThreatCategoryResolver {
    private ThreatCategoryResolver() {
    }

    public static DisplayThreatCategory resolve(LivingEntity entity) {
        // Checked first, so these three types are BOSS even if they also implement Enemy or
        // NeutralMob.
        if (entity instanceof EnderDragon || entity instanceof WitherBoss || entity instanceof Warden) {
            return DisplayThreatCategory.BOSS;
        }
        // Tested before Enemy, so a mob that is both gets NEUTRAL.
        if (entity instanceof NeutralMob) {
            return DisplayThreatCategory.NEUTRAL;
        }
        if (entity instanceof Enemy) {
            return DisplayThreatCategory.HOSTILE;
        }
        return DisplayThreatCategory.PASSIVE;
    }
}
