// Stand-in for Minecraft's chat component: a text with its own colour and the parts appended to it.
package net.minecraft.network.chat;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.ChatFormatting;

public final class Component {
    private final String text;
    private final List<Component> siblings = new ArrayList<>();
    private ChatFormatting style;

    private Component(String text) {
        this.text = text;
    }

    public static Component empty() {
        return new Component("");
    }

    public static Component literal(String text) {
        return new Component(text);
    }

    public Component append(Component sibling) {
        siblings.add(sibling);
        return this;
    }

    public Component withStyle(ChatFormatting formatting) {
        // Replaces one stored colour, whereas the game merges the formatting into a Style.
        style = formatting;
        return this;
    }

    public Component copy() {
        Component copy = new Component(text).withStyle(style);
        // Copies the siblings deeply, whereas the game's copy shares them.
        siblings.forEach(sibling -> copy.append(sibling.copy()));
        return copy;
    }

    public ChatFormatting getStyle() {
        return style;
    }

    public List<Component> getSiblings() {
        return siblings;
    }

    public String getString() {
        StringBuilder builder = new StringBuilder(text);
        siblings.forEach(sibling -> builder.append(sibling.getString()));
        return builder.toString();
    }
}
