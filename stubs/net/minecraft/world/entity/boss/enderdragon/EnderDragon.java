// Stand-in for Minecraft's ender dragon.
package net.minecraft.world.entity.boss.enderdragon;

import java.util.Map;

import net.minecraft.core.Holder;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.monster.Enemy;

public class EnderDragon extends Mob implements Enemy {
    /**
     * The game's constructor takes a level instead.
     */
    public EnderDragon(EntityType type, Map<Holder<Attribute>, Double> baseValues) {
        super(type, baseValues);
    }
}
