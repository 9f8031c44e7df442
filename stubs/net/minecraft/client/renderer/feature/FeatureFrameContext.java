// Stand-in for Minecraft's feature frame context.
package net.minecraft.client.renderer.feature;

import net.minecraft.client.gui.Font;

public record FeatureFrameContext(Font font) {
}
