// Stand-in for Minecraft's warden.
package net.minecraft.world.entity.monster.warden;

import java.util.Map;

import net.minecraft.core.Holder;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.monster.Monster;

/**
 * Takes attribute values where Minecraft's Warden takes a Level.
 */
public class Warden extends Monster {
    public Warden(EntityType type, Map<Holder<Attribute>, Double> baseValues) {
        super(type, baseValues);
    }
}
