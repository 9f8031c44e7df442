// Stand-in for Minecraft's render types.
package net.minecraft.client.renderer.rendertype;

import net.minecraft.resources.Identifier;

public final class RenderTypes {
    private RenderTypes() {
    }

    public static RenderType entityTranslucent(Identifier texture) {
        // Keeps only the texture, unlike the game's full render state.
        return new RenderType(texture);
    }
}
