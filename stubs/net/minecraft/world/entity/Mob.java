// Stand-in for Minecraft's mob: a living entity with a drop chance per slot.
package net.minecraft.world.entity;

import java.util.EnumMap;
import java.util.Map;

import net.minecraft.core.Holder;
import net.minecraft.world.entity.ai.attributes.Attribute;

public class Mob extends LivingEntity {
    private final Map<EquipmentSlot, Float> dropChances = new EnumMap<>(EquipmentSlot.class);

    public Mob(EntityType type, Map<Holder<Attribute>, Double> baseValues) {
        super(type, baseValues);
    }

    public void setDropChance(EquipmentSlot slot, float chance) {
        dropChances.put(slot, chance);
    }

    public float getDropChance(EquipmentSlot slot) {
        // Unset slots give 0, unlike Minecraft's default equipment drop chance of 0.085.
        return dropChances.getOrDefault(slot, 0.0F);
    }
}
