// Stand-in for Minecraft's name tag renderer; it draws nothing itself.
package net.minecraft.client.renderer.feature;

import java.util.List;

import net.minecraft.network.chat.Component;

import org.joml.Matrix4fc;

public class NameTagFeatureRenderer extends RenderTypeFeatureRenderer<NameTagFeatureRenderer.Submit> {
    public void buildGroup(FeatureFrameContext context, List<Submit> submits) {
    }

    public record Submit(Matrix4fc pose, float x, float y, Component text, int lightCoords) {
    }
}
