// Stand-in for Minecraft's attribute registry: the two attributes the mod scales.
package net.minecraft.world.entity.ai.attributes;

import net.minecraft.core.Holder;

public final class Attributes {
    public static final Holder<Attribute> MAX_HEALTH = new Holder<>(new Attribute());
    public static final Holder<Attribute> ATTACK_DAMAGE = new Holder<>(new Attribute());

    private Attributes() {
    }
}
