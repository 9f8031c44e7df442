/*
 * Checks that only the living mob under the crosshair shows its label and that hearts are drawn
 * only under that label. Heart counts come from ModHarness.drawHearts.
 */
package com.mivefen.hostilehorizons;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;
import java.util.Map;

import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.boss.wither.WitherBoss;
import net.minecraft.world.entity.monster.Monster;

import org.joml.Vector3f;
import org.junit.jupiter.api.Test;

class TargetLabelTest {
    /**
     * Four vertices make one heart quad, so each texture's vertex count becomes a count of hearts.
     */
    private static List<Integer> quads(List<List<Vector3f>> hearts) {
        return hearts.stream().map(vertices -> vertices.size() / 4).toList();
    }

    @Test
    void theTargetedMobShowsItsLabelUntilLookedAwayOrDead() throws Exception {
        ModHarness.loadConfig(null);
        Monster first = ModHarness.load(ModHarness.zombie(), 12000.0D);
        Monster second = ModHarness.load(ModHarness.zombie(), 0.0D);

        ModHarness.look(first);
        assertTrue(first.isCustomNameVisible());
        assertEquals("Zombie Lvl 13", first.getCustomName().getString());

        ModHarness.look(second);
        assertFalse(first.isCustomNameVisible());
        assertTrue(second.isCustomNameVisible());

        ModHarness.look(null);
        assertFalse(second.isCustomNameVisible());

        // A dead mob stays hidden even while it is under the crosshair.
        second.setHealth(0.0F);
        ModHarness.look(second);
        assertFalse(second.isCustomNameVisible());
    }

    @Test
    void heartsAreDrawnUnderTheTargetsNameTagOnly() throws Exception {
        ModHarness.loadConfig(null);
        Monster target = ModHarness.load(ModHarness.zombie(), 0.0D);
        target.setHealth(15.0F);
        Mob other = ModHarness.load(ModHarness.zombie(), 500.0D);
        other.setCustomName(Component.literal("Bob"));
        other.setCustomNameVisible(true);

        // Before any look nothing is targeted, so the visible "Bob" tag gets no hearts.
        assertEquals(List.of(0, 0, 0), quads(ModHarness.drawHearts(List.of(other, target))));

        ModHarness.look(target);
        List<List<Vector3f>> hearts = ModHarness.drawHearts(List.of(other, target));
        // 15 of 20 health gives 10 containers, 7 full hearts and one half heart.
        assertEquals(List.of(10, 7, 1), quads(hearts));
        // The containers lie near x 0, where the target stands, not near Bob at 500, and at
        // positive y.
        assertTrue(hearts.get(0).stream().allMatch(vertex -> Math.abs(vertex.x) < 25.0F && vertex.y > 0.0F));

        WitherBoss wither = ModHarness.load(new WitherBoss(new EntityType("Wither"), Map.of(Attributes.MAX_HEALTH, 300.0D)), 0.0D);
        ModHarness.look(wither);
        // 300 health would make 150 hearts, but only 40 containers and 40 full hearts are drawn,
        // with no half heart.
        assertEquals(List.of(40, 40, 0), quads(ModHarness.drawHearts(List.of(wither))));
    }
}
