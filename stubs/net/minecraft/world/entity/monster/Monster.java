// Stand-in for Minecraft's monster.
package net.minecraft.world.entity.monster;

import java.util.Map;

import net.minecraft.core.Holder;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.attributes.Attribute;

/**
 * The game's Monster is abstract and extends PathfinderMob.
 */
public class Monster extends Mob implements Enemy {
    public Monster(EntityType type, Map<Holder<Attribute>, Double> baseValues) {
        super(type, baseValues);
    }
}
