// Stand-in for Blaze3D's vertex consumer: keeps the positions of the vertices it is given.
package com.mojang.blaze3d.vertex;

import java.util.ArrayList;
import java.util.List;

import org.joml.Matrix4fc;
import org.joml.Vector3f;

public final class VertexConsumer {
    private final List<Vector3f> vertices = new ArrayList<>();

    public VertexConsumer addVertex(Matrix4fc pose, float x, float y, float z) {
        vertices.add(pose.transformPosition(x, y, z, new Vector3f()));
        return this;
    }

    /**
     * This ignores argb, unlike Blaze3D, which stores it in the vertex; the setters below also
     * ignore their arguments.
     */
    public VertexConsumer setColor(int argb) {
        return this;
    }

    public VertexConsumer setUv(float u, float v) {
        return this;
    }

    public VertexConsumer setOverlay(int overlay) {
        return this;
    }

    public VertexConsumer setLight(int light) {
        return this;
    }

    public VertexConsumer setNormal(float x, float y, float z) {
        return this;
    }

    public List<Vector3f> vertices() {
        return vertices;
    }
}
