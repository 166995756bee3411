/*
 * Throws real pearls in a fresh world and follows them to impact, checking item use, the cooldown,
 * where the owner ends up, and what each setting does in flight or at impact. throwPearl gives two
 * pearls so that the stack count shows whether one was used, and it returns the first pearl entity
 * found. The farther-landing checks compare against landingZ, which builds its own world, so the
 * two throws never share state.
 */
package com.talnoria.omnipearl;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.talnoria.omnipearl.config.OmniPearlConfig;
import com.talnoria.omnipearl.entity.OmniPearlEntity;
import com.talnoria.omnipearl.pearl.PearlSettings;

import java.util.function.Consumer;

import net.minecraft.Launcher;
import net.minecraft.class_1309;
import net.minecraft.class_1937;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.params.ParameterizedTest;
import org.junit.jupiter.params.provider.ValueSource;

/** Jobs 3 and 4: throwing the pearl, and what happens where it lands. */
class ThrowTest {
    private static OmniPearlEntity throwPearl(Launcher host, String look, Consumer<PearlSettings> edit) {
        TestHost.holdPearls(host, 2, edit);
        host.run(look);
        host.run("use");
        // Taken right after use, before any tick, in a fresh world, so this is the pearl just
        // thrown.
        return TestHost.pearls(host).get(0);
    }

    private static double landingZ(String look, Consumer<PearlSettings> edit) {
        Launcher host = TestHost.world();
        throwPearl(host, look, edit);
        TestHost.tickUntilLanded(host);
        // Teleport is on by default, so after landing the player's method_23321 is where the pearl
        // came down.
        return host.player.method_23321();
    }

    private static void assertAt(double x, double y, double z, Launcher host) {
        assertEquals(x, host.player.method_23317(), 1e-6);
        assertEquals(y, host.player.method_23318(), 1e-6);
        assertEquals(z, host.player.method_23321(), 1e-6);
    }

    @ParameterizedTest
    @ValueSource(booleans = {false, true})
    void thrownPearlTakesItsOwnerWhereItLands(boolean creative) {
        Launcher host = TestHost.world();
        // With the flag set from creative, the stack must stay at 2; otherwise it drops to 1.
        host.player.method_31549().field_7477 = creative;
        OmniPearlEntity pearl = throwPearl(host, "look 0 30", s -> { });
        assertEquals(creative ? 2 : 1, host.player.method_6047().getCount());
        // The cooldown lasts 20 ticks: it is still on after 19 and off after 20, by which time the
        // pearl has also landed.
        host.run("tick 19");
        assertTrue(host.player.method_7357().isCoolingDown(host.player.method_6047()));
        host.run("tick");
        assertFalse(host.player.method_7357().isCoolingDown(host.player.method_6047()));
        assertTrue(TestHost.pearls(host).isEmpty());
        assertAt(pearl.method_23317(), 64.0, pearl.method_23321(), host);
        assertTrue(pearl.method_23321() > 2.0);
    }

    @Test
    void ricochetBouncesTwiceAndLandsFarther() {
        Launcher host = TestHost.world();
        OmniPearlEntity pearl = throwPearl(host, "look 0 30", s -> {
            s.setRicochet(true);
            s.setRicochetBounces(2);
        });
        int bounces = 0;
        // A bounce is counted whenever field_1351 of the velocity goes from below 0 to above 0
        // across one tick.
        while (!pearl.method_31481()) {
            double before = pearl.method_18798().field_1351;
            host.run("tick");
            if (before < 0 && pearl.method_18798().field_1351 > 0) {
                bounces++;
            }
        }
        assertEquals(2, bounces);
        // It must land more than a block beyond a plain throw made with the same look.
        assertTrue(host.player.method_23321() > landingZ("look 0 30", s -> { }) + 1.0);
    }

    @Test
    void teleportOffLeavesTheOwnerWhereHeWas() {
        Launcher host = TestHost.world();
        throwPearl(host, "look 0 30", s -> s.setTeleportOnImpact(false));
        TestHost.tickUntilLanded(host);
        assertAt(0.5, 64.0, 0.5, host);
    }

    @Test
    void ignitionExplodesWithPowerFourAtTheImpact() {
        Launcher host = TestHost.world();
        OmniPearlEntity pearl = throwPearl(host, "look 0 30", s -> s.setIgnition(true));
        TestHost.tickUntilLanded(host);
        var explosions = host.player.method_51469().explosions;
        assertEquals(1, explosions.size());
        assertEquals(4.0f, explosions.get(0).power());
        assertEquals(class_1937.class_7867.field_40891, explosions.get(0).source());
        assertEquals(0.0, explosions.get(0).pos().method_1022(pearl.getPos()), 1e-6);
    }

    @Test
    void hittingAZombieDealsNoDamageAndLandsThere() {
        Launcher host = TestHost.world();
        host.run("summon zombie 0.5 64 4");
        // Index 1 is taken as the zombie, with the player at index 0.
        class_1309 zombie = (class_1309) host.player.method_51469().getEntities().get(1);
        OmniPearlEntity pearl = throwPearl(host, "look 0 0", s -> { });
        TestHost.tickUntilLanded(host);
        assertEquals(20.0f, zombie.method_6032());
        assertAt(pearl.method_23317(), pearl.method_23318(), pearl.method_23321(), host);
        // Being above 64 and within 0.7 of 4 means the owner ended up where the zombie stood, not
        // on the floor.
        assertTrue(host.player.method_23318() > 64.0);
        assertEquals(4.0, host.player.method_23321(), 0.7);
    }

    @Test
    void arcGlideLandsFarther() {
        // Both throws use the same look, and arc glide must add more than a block.
        assertTrue(landingZ("look 0 -30", s -> s.setArcGlide(true)) > landingZ("look 0 -30", s -> { }) + 1.0);
    }

    @Test
    void highlightMakesTheFlyingPearlGlow() {
        Launcher host = TestHost.world();
        OmniPearlEntity pearl = throwPearl(host, "look 0 -30", s -> s.setHighlight(true));
        host.run("tick");
        assertFalse(pearl.method_31481());
        assertTrue(pearl.isGlowing());
    }

    @Test
    void configCapClampsTheThrownStrength() {
        Launcher host = TestHost.world();
        // The cap is set after world() and before the throw, so strength 3.0 is clamped to 2.0
        // when the pearl is thrown.
        OmniPearlConfig.MAX_STRENGTH = 2.0;
        OmniPearlEntity pearl = throwPearl(host, "look 0 -30", s -> s.setStrength(3.0f));
        assertEquals(2.0f, pearl.getSettings().getStrength());
        // The launch velocity's method_1033 is expected to be near 3.0 with the clamped strength
        // of 2.0, within 0.1.
        assertEquals(3.0, pearl.method_18798().method_1033(), 0.1);
    }
}
