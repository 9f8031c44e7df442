// Stand-in for Minecraft's feature renderer: one vertex consumer per render type.
package net.minecraft.client.renderer.feature;

import com.mojang.blaze3d.vertex.VertexConsumer;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.client.renderer.rendertype.RenderType;

public abstract class RenderTypeFeatureRenderer<T> {
    private final Map<RenderType, VertexConsumer> vertexBuilders = new HashMap<>();

    public VertexConsumer getVertexBuilder(RenderType renderType) {
        return vertexBuilders.computeIfAbsent(renderType, type -> new VertexConsumer());
    }
}
