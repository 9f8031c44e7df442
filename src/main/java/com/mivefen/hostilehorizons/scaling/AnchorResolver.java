/*
 * Turns the configured anchor text into an Anchor. Null, blank, "world_spawn" in any case, or
 * anything other than two comma-separated integers falls back to the level's respawn position.
 * Otherwise the text "x, z" becomes a fixed point.
 */
package com.mivefen.hostilehorizons.scaling;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;

public final class AnchorResolver {
    private AnchorResolver() {
    }

    public static Anchor resolve(ServerLevel level, String configuredAnchor) {
        if (configuredAnchor == null || configuredAnchor.isBlank()) {
            return worldSpawn(level);
        }

        String value = configuredAnchor.trim();
        if ("world_spawn".equalsIgnoreCase(value)) {
            return worldSpawn(level);
        }

        // Example: " 100 , -50 " trims and splits to (100, -50); "1,2,3" falls back to spawn.
        String[] parts = value.split(",");
        if (parts.length != 2) {
            return worldSpawn(level);
        }

        try {
            int x = Integer.parseInt(parts[0].trim());
            int z = Integer.parseInt(parts[1].trim());
            return new Anchor(x, z, false);
        } catch (NumberFormatException ex) {
            return worldSpawn(level);
        }
    }

    private static Anchor worldSpawn(ServerLevel level) {
        // Only the X and Z of the respawn position are kept; Y is dropped.
        BlockPos spawn = level.getRespawnData().pos();
        return new Anchor(spawn.getX(), spawn.getZ(), true);
    }
}
