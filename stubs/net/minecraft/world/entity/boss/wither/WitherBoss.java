// Stand-in for Minecraft's wither.
package net.minecraft.world.entity.boss.wither;

import java.util.Map;

import net.minecraft.core.Holder;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.monster.Monster;

/**
 * The game's wither also implements RangedAttackMob.
 */
public class WitherBoss extends Monster {
    public WitherBoss(EntityType type, Map<Holder<Attribute>, Double> baseValues) {
        super(type, baseValues);
    }
}
