/*
 * Builds a mob label by appending a space and a "Lvl N" suffix, coloured by threat category, to a
 * copy of the base name.
 */
package com.mivefen.hostilehorizons.display;

import net.minecraft.network.chat.Component;

public final class DisplayNameFormatter {
    private DisplayNameFormatter() {
    }

    public static Component format(Component baseName, int level, DisplayThreatCategory category) {
        return Component.empty()
                .append(baseName.copy())
                .append(Component.literal(" "))
                .append(Component.literal("Lvl " + level).withStyle(category.formatting()));
    }
}
