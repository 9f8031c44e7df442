// Stand-in for Minecraft's server world: only its world spawn.
package net.minecraft.server.level;

import net.minecraft.core.BlockPos;

public final class ServerLevel {
    private RespawnData respawnData = new RespawnData(new BlockPos(0, 0, 0));

    public RespawnData getRespawnData() {
        return respawnData;
    }

    public void setRespawnData(RespawnData respawnData) {
        this.respawnData = respawnData;
    }

    public record RespawnData(BlockPos pos) {
    }
}
