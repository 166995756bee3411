/*
 * Drives the settings screen through the host's key, type and click words, sends the two network
 * payloads straight from the client side, and reads back the settings stored on the held pearl.
 * Tests run a tick after SAVE or after a payload send before they read the pearl's settings.
 * Widgets are addressed by their 1-based position among the screen's children, so the constants
 * below must follow the screen's layout. Config values changed here are put back by TestHost.world
 * at the start of the next test.
 */
package com.talnoria.omnipearl;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.talnoria.omnipearl.client.gui.OmniPearlConfigScreen;
import com.talnoria.omnipearl.config.OmniPearlConfig;
import com.talnoria.omnipearl.entity.OmniPearlEntity;
import com.talnoria.omnipearl.item.OmniPearlItem;
import com.talnoria.omnipearl.network.SpawnPreviewPearlPacket;
import com.talnoria.omnipearl.network.UpdateSettingsPacket;
import com.talnoria.omnipearl.pearl.PearlSettings;

import io.netty.buffer.Unpooled;

import java.util.List;
import java.util.Locale;

import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.minecraft.Launcher;
import net.minecraft.class_2540;
import net.minecraft.class_339;
import net.minecraft.class_342;
import net.minecraft.class_4286;

import org.junit.jupiter.api.Test;

/** Jobs 8, 9 and 12: the settings screen, the preview pearl payload, the tooltip. */
class ScreenTest {
    // widget numbers as the `screen` word lists them
    private static final int STRENGTH = 3, IGNITION = 8, TELEPORT = 10, RICOCHET = 15, BOUNCES = 16, SAVE = 17, RESET = 18;

    /**
     * Number 1 is the first child, so the list index is one less than the number.
     */
    private static class_339 widget(Launcher host, int number) {
        return host.client.currentScreen.children().get(number - 1);
    }

    @Test
    void saveWritesClampedSettingsOnTheHeldPearl() {
        Launcher host = TestHost.world();
        // With the cap lowered to 2.0, the typed 2.5 must be clamped when it is saved.
        OmniPearlConfig.MAX_STRENGTH = 2.0;
        host.run("give 1");
        host.run("key g");
        assertInstanceOf(OmniPearlConfigScreen.class, host.client.currentScreen);
        host.run("type " + STRENGTH + " 2.5");
        host.run("click " + RICOCHET);
        host.run("type " + BOUNCES + " 3");
        host.run("click " + SAVE);
        // Save closes the screen; the confirmation line arrives with the next tick.
        assertNull(host.client.currentScreen);
        assertTrue(host.run("tick").contains("[chat] OmniPearl settings saved."));
        PearlSettings saved = OmniPearlItem.getSettings(host.player.method_6047());
        assertEquals(2.0f, saved.getStrength());
        assertTrue(saved.isRicochet());
        assertEquals(3, saved.getRicochetBounces());
    }

    @Test
    void strengthThatIsNotANumberKeepsThePreviousStrength() {
        Launcher host = TestHost.world();
        TestHost.holdPearls(host, 1, s -> s.setStrength(1.5f));
        host.run("key g");
        // Text that does not parse as a number must leave the previous 1.5, not zero or the
        // default.
        host.run("type " + STRENGTH + " abc");
        host.run("click " + SAVE);
        host.run("tick");
        assertEquals(1.5f, OmniPearlItem.getSettings(host.player.method_6047()).getStrength());
    }

    @Test
    void sliderStrengthIsSavedWhereTheLocaleWritesDecimalCommas() {
        Locale locale = Locale.getDefault();
        Locale.setDefault(Locale.GERMANY);
        try {
            Launcher host = TestHost.world();
            host.run("give 1");
            host.run("key g");
            // Clicking widget 2 at 0.75 is expected to give strength 2.5; under GERMANY the
            // default locale writes decimals with a comma, and the saved value must still be 2.5.
            host.run("click 2 0.75");
            host.run("click " + SAVE);
            host.run("tick");
            assertEquals(2.5f, OmniPearlItem.getSettings(host.player.method_6047()).getStrength());
        } finally {
            // Restored in finally so that a failed assertion does not leave later tests running
            // under the German locale.
            Locale.setDefault(locale);
        }
    }

    @Test
    void updatePayloadBouncesAndEchoSecondsAreClampedOnTheServer() {
        Launcher host = TestHost.world();
        host.run("give 1");
        // 1000 and -5 must come back as 10 bounces and 1 echo second, the bounds the server holds
        // a client's values to.
        ClientPlayNetworking.send(new UpdateSettingsPacket(1.0f, false, true, 1000, true, false, false, false, false, false, -5, true));
        host.run("tick");
        PearlSettings saved = OmniPearlItem.getSettings(host.player.method_6047());
        assertEquals(10, saved.getRicochetBounces());
        assertEquals(1, saved.getEchoReturnSeconds());
    }

    @Test
    void resetPutsTheDefaultsBackOnTheWidgets() {
        Launcher host = TestHost.world();
        host.run("give 1");
        host.run("key g");
        host.run("type " + STRENGTH + " 2.5");
        host.run("type " + BOUNCES + " 4");
        host.run("click " + RICOCHET);
        host.run("click " + IGNITION);
        host.run("click " + TELEPORT);
        host.run("click " + RESET);
        // Reset restores the widgets, not the pearl: strength shows with two decimals, and
        // teleport goes back to checked.
        assertEquals("1.00", ((class_342) widget(host, STRENGTH)).method_1882());
        assertEquals("1", ((class_342) widget(host, BOUNCES)).method_1882());
        assertFalse(((class_4286) widget(host, RICOCHET)).method_20372());
        assertFalse(((class_4286) widget(host, IGNITION)).method_20372());
        assertTrue(((class_4286) widget(host, TELEPORT)).method_20372());
    }

    @Test
    void payloadCodecsGiveBackWhatTheyWereGiven() {
        UpdateSettingsPacket update = new UpdateSettingsPacket(2.25f, true, false, 7, true, false, true, false, true, false, 17, false);
        class_2540 buf = new class_2540(Unpooled.buffer());
        UpdateSettingsPacket.CODEC.encode(buf, update);
        // Decoding what was just encoded must give a value equal to the original, so every field
        // must be written and read in the same order.
        assertEquals(update, UpdateSettingsPacket.CODEC.decode(buf));

        SpawnPreviewPearlPacket preview = new SpawnPreviewPearlPacket(1.75f, true, true, 4);
        buf = new class_2540(Unpooled.buffer());
        SpawnPreviewPearlPacket.CODEC.encode(buf, preview);
        assertEquals(preview, SpawnPreviewPearlPacket.CODEC.decode(buf));
    }

    @Test
    void previewPearlIsOneAtATimeNeverTeleportsAndExpires() {
        Launcher host = TestHost.world();
        host.run("give 1");
        host.run("look 0 -90");
        ClientPlayNetworking.send(new SpawnPreviewPearlPacket(1.0f, false, false, 1));
        // A second request sent while one preview is flying must not add another pearl.
        ClientPlayNetworking.send(new SpawnPreviewPearlPacket(1.0f, false, false, 1));
        host.run("tick 30");
        List<OmniPearlEntity> pearls = TestHost.pearls(host);
        assertEquals(1, pearls.size());
        assertTrue(pearls.get(0).isPreview());
        host.run("tick 30");
        // Still present at 60 ticks and gone at 61, so the preview lives 60 ticks.
        assertEquals(pearls, TestHost.pearls(host), "still flying at 60 ticks");
        host.run("tick");
        assertTrue(TestHost.pearls(host).isEmpty(), "expired after 60 ticks");

        host.run("look 0 30");
        ClientPlayNetworking.send(new SpawnPreviewPearlPacket(1.0f, false, false, 1));
        host.run("tick");
        assertEquals(1, TestHost.pearls(host).size());
        host.run("tick 10");
        // This preview lands on the floor within 11 ticks, yet the player stays at the spawn
        // point, so a preview never teleports.
        assertTrue(TestHost.pearls(host).isEmpty(), "landed on the floor");
        assertEquals(0.5, host.player.method_23317());
        assertEquals(64.0, host.player.method_23318());
        assertEquals(0.5, host.player.method_23321());
    }

    @Test
    void tooltipListsStrengthAndActiveModes() {
        Launcher host = TestHost.world();
        TestHost.holdPearls(host, 1, s -> {
            s.setStrength(2.0f);
            s.setIgnition(true);
            s.setTeleportOnImpact(false);
        });
        String tooltip = host.run("hover");
        assertTrue(tooltip.contains("Strength: +50%"), tooltip);
        assertTrue(tooltip.contains("Ignition: explodes on impact"), tooltip);
        assertTrue(tooltip.contains("Teleport on impact: off"), tooltip);
    }
}
