/*
 * Throws an echo-return pearl set to 2 seconds, changes the landed player's health, food and
 * level, and checks that all of them come back to their values at impact 40 ticks later.
 * throwEchoPearl returns only once the pearl has landed, so every tick count below starts at
 * impact.
 */
package com.talnoria.omnipearl;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import net.minecraft.Launcher;
import net.minecraft.class_5134;

import org.junit.jupiter.api.Test;

/** Job 5: a pearl with echo return puts its thrower back, after its echo seconds, to how he was at impact. */
class EchoTest {
    private static Launcher throwEchoPearl(int xpLevel) {
        Launcher host = TestHost.world();
        host.player.field_7520 = xpLevel;
        TestHost.holdPearls(host, 1, s -> {
            s.setEchoReturn(true);
            s.setEchoReturnSeconds(2);
        });
        host.run("look 0 30");
        host.run("use");
        TestHost.tickUntilLanded(host);
        return host;
    }

    @Test
    void echoReturnRestoresThePlayerAfterItsSeconds() {
        Launcher host = throwEchoPearl(7);
        double landedZ = host.player.method_23321();
        assertTrue(landedZ > 2.0);
        host.player.method_6033(6.0f);
        host.player.method_7344().method_7580(3);
        host.player.method_7344().method_7581(1.0f);
        // Each value changed here differs from the one saved at impact, so any value that is not
        // restored shows up in the asserts below.
        host.player.field_7520 = 0;

        // 39 ticks is one short of the 2 seconds, so the position and health still show the
        // changes.
        host.run("tick 39");
        assertEquals(landedZ, host.player.method_23321());
        assertEquals(6.0f, host.player.method_6032());
        host.run("tick");
        assertEquals(0.5, host.player.method_23317(), 1e-6);
        assertEquals(64.0, host.player.method_23318(), 1e-6);
        assertEquals(0.5, host.player.method_23321(), 1e-6);
        assertEquals(20.0f, host.player.method_6032());
        assertEquals(20, host.player.method_7344().method_7586());
        assertEquals(5.0f, host.player.method_7344().method_7589());
        assertEquals(7, host.player.field_7520);
    }

    @Test
    void savedHealthAboveMaxComesBackAsMax() {
        Launcher host = throwEchoPearl(0);
        // Lowering attribute field_23716 to 10 after impact leaves the saved 20 above it, and the
        // restored value must come back as 10.
        host.player.method_5996(class_5134.field_23716).method_6192(10);
        host.run("tick 40");
        assertEquals(0.5, host.player.method_23321(), 1e-6);
        assertEquals(10.0f, host.player.method_6032());
    }
}
