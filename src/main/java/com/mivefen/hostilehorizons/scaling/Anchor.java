/*
 * Horizontal anchor point; description labels it world spawn or fixed point.
 */
package com.mivefen.hostilehorizons.scaling;

public record Anchor(int x, int z, boolean worldSpawn) {
    public String description() {
        return worldSpawn ? "world_spawn" : "fixed_point";
    }
}
