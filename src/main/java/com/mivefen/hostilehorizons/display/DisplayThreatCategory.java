/*
 * Maps each threat category to the chat colour used for the level suffix in mob labels: green,
 * yellow, red or light purple.
 */
package com.mivefen.hostilehorizons.display;

import net.minecraft.ChatFormatting;

public enum DisplayThreatCategory {
    PASSIVE(ChatFormatting.GREEN),
    NEUTRAL(ChatFormatting.YELLOW),
    HOSTILE(ChatFormatting.RED),
    BOSS(ChatFormatting.LIGHT_PURPLE);

    private final ChatFormatting formatting;

    DisplayThreatCategory(ChatFormatting formatting) {
        this.formatting = formatting;
    }

    public ChatFormatting formatting() {
        return formatting;
    }
}
