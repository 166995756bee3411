/*
 * Exercises the client-side parts: the simulated guide path with its ricochet, the target preview
 * with the particle tower over it, and the renderer bound to the pearl entity. Particles are read
 * from the client's particle list and filtered by type, so a test clears that list when it wants
 * only what the next ticks emit. TrajectoryLineRenderer and TargetPreviewManager results are read
 * through static methods, so the tick counts are chosen so that a fresh simulation has surely run
 * before each read.
 */
package com.talnoria.omnipearl;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.talnoria.omnipearl.client.TargetPreviewManager;
import com.talnoria.omnipearl.client.renderer.OmniPearlRenderer;
import com.talnoria.omnipearl.client.renderer.TrajectoryLineRenderer;
import com.talnoria.omnipearl.config.OmniPearlConfig;
import com.talnoria.omnipearl.init.ModEntities;
import com.talnoria.omnipearl.init.ModItems;

import java.util.List;

import net.minecraft.Launcher;
import net.minecraft.Terrain;
import net.minecraft.class_10017;
import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_2394;
import net.minecraft.class_2398;
import net.minecraft.class_243;
import net.minecraft.class_897;

import org.junit.jupiter.api.Test;

/** Jobs 10, 11 and 13: the guide path, the target preview and its light tower, the pearl's renderer. */
class PreviewTest {
    private static List<class_243> particles(Launcher host, class_2394 type) {
        return host.client.field_1713.particles.stream()
                .filter(p -> p.type() == type).map(class_1937.Particle::pos).toList();
    }

    @Test
    void guideSimulatesTheRicochetOffAWallAndDrawsIt() {
        Launcher host = TestHost.world();
        // Stone at every (x, y, 4) with x from -1 to 1 and y from 64 to 66 forms a wall ahead of
        // the thrower.
        for (int x = -1; x <= 1; x++) {
            for (int y = 64; y <= 66; y++) {
                host.player.method_51469().getTerrain().set(new class_2338(x, y, 4), Terrain.Block.STONE);
            }
        }
        TestHost.holdPearls(host, 1, s -> {
            s.setGuide(true);
            s.setRicochet(true);
            s.setRicochetBounces(1);
        });
        host.run("look 0 0");
        host.run("tick 6"); // the path is simulated every 5 ticks; 6 covers a count left by an earlier test
        List<class_243> path = TrajectoryLineRenderer.getAllTrails().get(0);
        // The bounce is the path entry whose field_1350 is 3.9, just short of the wall's 4; the
        // last entry lying below that shows the path came back.
        class_243 bounce = path.stream().filter(p -> Math.abs(p.field_1350 - 3.9) < 1e-9).findFirst().orElseThrow();
        assertTrue(path.get(path.size() - 1).field_1350 < 3.9, "the path turns back from the wall");
        assertTrue(particles(host, class_2398.field_11207).stream().anyMatch(p -> p.method_1022(bounce) < 1e-9),
                "an END_ROD particle marks the bounce");
    }

    @Test
    void targetPreviewFindsTheLandingBlockAndRaisesATowerOverIt() {
        Launcher host = TestHost.world();
        TestHost.holdPearls(host, 1, s -> s.setTargetPreview(true));
        host.run("look 0 30");
        host.run("tick 10");
        class_2338 target = TargetPreviewManager.getCurrentTargetBlock();
        assertEquals(new class_2338(0, 63, 3), target); // the simulated path meets the floor at z 3.18
        // Clearing the list first keeps only the particles from the next three ticks.
        host.client.field_1713.particles.clear();
        host.run("tick 3");
        List<class_243> portal = particles(host, class_2398.field_11214);
        assertFalse(portal.isEmpty());
        for (class_243 p : portal) {
            // Each portal particle must lie within 1 of 0.5 and 3.5 on the two compared axes, and
            // between 64, one above the target's 63, and 21 higher.
            assertTrue(Math.abs(p.field_1352 - 0.5) < 1 && Math.abs(p.field_1350 - 3.5) < 1, p.toString());
            assertTrue(p.field_1351 >= 64 && p.field_1351 <= 64 + 21, p.toString());
        }
        // The field_11207 particles appear only at the tower's top, 64 + 21.
        assertTrue(particles(host, class_2398.field_11207).stream().allMatch(p -> p.field_1351 == 64 + 21));
        assertFalse(particles(host, class_2398.field_11207).isEmpty());
    }

    @Test
    void noTargetIsKeptWhenTheConfigDisablesTargetPreview() {
        Launcher host = TestHost.world();
        TestHost.holdPearls(host, 1, s -> s.setTargetPreview(true));
        host.run("look 0 30");
        host.run("tick 5");
        assertNotNull(TargetPreviewManager.getCurrentTargetBlock());
        // Turning the config off while the game runs must clear the kept target within the next
        // five ticks, not just stop updating it.
        OmniPearlConfig.ENABLE_TARGET_PREVIEW = false;
        host.run("tick 5");
        assertNull(TargetPreviewManager.getCurrentTargetBlock());
    }

    @Test
    void aFlyingPearlIsDrawnAsItsItem() {
        Launcher host = TestHost.world();
        host.run("give 1");
        host.run("use");
        // One tick puts the thrown pearl into the world, where pearls() can find it.
        host.run("tick");
        class_897<?> renderer = host.client.renderers.get(ModEntities.OMNIPEARL_PROJECTILE);
        assertInstanceOf(OmniPearlRenderer.class, renderer);
        // The state from method_55269 is filled by updateRenderState from the first pearl, and its
        // item stack must hold the OMNIPEARL item.
        class_10017 state = renderer.method_55269();
        assertNotNull(state);
        @SuppressWarnings("unchecked")
        class_897<com.talnoria.omnipearl.entity.OmniPearlEntity> pearlRenderer = (class_897<com.talnoria.omnipearl.entity.OmniPearlEntity>) renderer;
        pearlRenderer.updateRenderState(TestHost.pearls(host).get(0), state);
        assertEquals(ModItems.OMNIPEARL, state.itemStack.method_7909());
    }
}
