/*
 * Throws a ghost-assist pearl and checks the wolves left at impact: their owner, health, attack
 * and effects, the targets that they and nearby zombies pick, and when the wolves disappear. mobs
 * filters every entity of the server world by class, and each test starts from TestHost.world,
 * which puts GHOST_ALLIES_COUNT back to 2 and GHOST_DURATION_SECONDS back to 30.
 */
package com.talnoria.omnipearl;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.talnoria.omnipearl.config.OmniPearlConfig;

import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import net.minecraft.Launcher;
import net.minecraft.class_1293;
import net.minecraft.class_1294;
import net.minecraft.class_1493;
import net.minecraft.class_1588;
import net.minecraft.class_5134;

import org.junit.jupiter.api.Test;

/** Job 6: ghost wolves spawn at a ghost-assist pearl's impact, fight hostile mobs and vanish. */
class GhostTest {
    @Test
    void impactSpawnsTamedArmedWolvesThatTargetANearbyZombie() {
        Launcher host = TestHost.world();
        host.run("summon zombie 0.5 64 14"); // 11 blocks off: the disguise tick alone would pick this one first
        host.run("summon zombie 4.5 64 3");
        throwGhostPearl(host);
        double x = host.player.method_23317(), z = host.player.method_23321();
        List<class_1493> wolves = wolves(host);
        // Two wolves, from the GHOST_ALLIES_COUNT that TestHost.world sets.
        assertEquals(2, wolves.size());
        // Index 1 is taken as the zombie summoned second, near the impact; the wolves must choose
        // it over the one at z 14.
        class_1588 zombie = mobs(host, class_1588.class).get(1);
        for (class_1493 wolf : wolves) {
            // The player was carried to the impact, so each wolf must stand within 1.01 of the
            // player on both compared coordinates.
            assertTrue(Math.abs(wolf.method_23317() - x) <= 1.01 && Math.abs(wolf.method_23321() - z) <= 1.01);
            assertEquals(host.player.method_5667(), wolf.getOwnerUuid());
            assertTrue(!wolf.isSitting());
            assertEquals(30.0f, wolf.method_6032());
            assertEquals(30.0, wolf.method_5996(class_5134.field_23716).method_6194());
            assertEquals(8.0, wolf.method_5996(class_5134.field_23721).method_6194());
            assertEquals(31, wolf.getTargetSelector().method_35115().size());
            Map<class_1294.Effect, Integer> effects = wolf.getStatusEffects().stream()
                    .collect(Collectors.toMap(class_1293::getEffect, class_1293::getDuration));
            // Five effects, each with 600 ticks left right after landing.
            assertEquals(Map.of(class_1294.field_5912, 600, class_1294.field_5910, 600, class_1294.field_5904, 600,
                    class_1294.field_5907, 600, class_1294.field_5924, 600), effects);
        }
        assertTrue(wolves.stream().allMatch(wolf -> wolf.method_5968() == zombie));
    }

    @Test
    void zombieWithin16BlocksTargetsAGhostWolfAndIsTargetedBack() {
        Launcher host = TestHost.world();
        throwGhostPearl(host);
        host.run("summon zombie 0.5 64 15");
        class_1588 zombie = mobs(host, class_1588.class).get(0);
        // The bounds 64 and 256 are 8 and 16 squared, so method_5858 places the zombie within the
        // 16 of the test's name but beyond 8.
        assertTrue(wolves(host).stream().allMatch(wolf -> wolf.method_5858(zombie) > 64 && wolf.method_5858(zombie) <= 256));
        // No target yet, so the pairing seen after one tick comes from that tick alone.
        assertNull(zombie.method_5968());
        host.run("tick");
        class_1493 wolf = (class_1493) zombie.method_5968();
        assertTrue(wolves(host).contains(wolf));
        assertSame(zombie, wolf.method_5968());
    }

    @Test
    void wolvesVanishWhenTheirTimeIsUpOrTheirOwnerLeaves() {
        Launcher host = TestHost.world();
        OmniPearlConfig.GHOST_DURATION_SECONDS = 2;
        throwGhostPearl(host);
        // The wolves appear at impact and throwGhostPearl returns once the pearl has landed, so
        // the 2 seconds end on the 40th tick after it.
        host.run("tick 39");
        assertEquals(2, wolves(host).size());
        host.run("tick");
        assertEquals(0, wolves(host).size());

        Launcher other = TestHost.world();
        throwGhostPearl(other);
        assertEquals(2, wolves(other).size());
        // Quitting removes the owner's wolves at once, with no tick run.
        other.run("quit");
        assertEquals(0, wolves(other).size());
    }

    private static void throwGhostPearl(Launcher host) {
        TestHost.holdPearls(host, 1, settings -> settings.setGhostAssist(true));
        host.run("look 0 30");
        host.run("use");
        TestHost.tickUntilLanded(host);
    }

    private static List<class_1493> wolves(Launcher host) {
        return mobs(host, class_1493.class);
    }

    private static <T> List<T> mobs(Launcher host, Class<T> type) {
        // toList keeps the stream's order, so callers can index into the result.
        return host.server.method_30002().getEntities().stream().filter(type::isInstance).map(type::cast).toList();
    }
}
