/*
 * Runs the operator subcommands through the host's command runner and checks both the exact answer
 * text and the state left behind. Each test takes a fresh world from TestHost.world, which also
 * restores the config defaults, so no held pearl or cap value carries over from one test to the
 * next.
 */
package com.talnoria.omnipearl;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.talnoria.omnipearl.config.OmniPearlConfig;
import com.talnoria.omnipearl.item.OmniPearlItem;
import com.talnoria.omnipearl.pearl.PearlSettings;

import net.minecraft.Launcher;
import net.minecraft.class_2168;
import net.minecraft.class_2561;

import org.junit.jupiter.api.Test;

/** Job 7: the operator commands /omnipearl reset, cap and anchor. */
class CommandTest {
    @Test
    void resetPutsTheHeldPearlBackToDefaultsOrSaysNoneIsHeld() {
        Launcher host = TestHost.world();
        // Nothing is held yet, so the command must answer with the error line and change nothing.
        assertEquals("[error] You must hold an OmniPearl in your main hand.\n", host.run("/omnipearl reset"));
        TestHost.holdPearls(host, 1, settings -> settings.setGhostAssist(true));
        assertEquals("[chat] OmniPearl settings reset to defaults.\n", host.run("/omnipearl reset"));
        assertEquals(new PearlSettings(), OmniPearlItem.getSettings(host.player.method_6047()));
    }

    @Test
    void capAnswersTheValueAndTheRealCapAndRefusesValuesOutOfRange() {
        Launcher host = TestHost.world();
        assertEquals("[chat] Requested strength cap: 2.5\n[chat] Note: Actual server cap is 3.0 (set in config)\n",
                host.run("/omnipearl cap 2.5"));
        // 200 is past the argument's bound of 100, so the parser refuses it, and the single-line
        // check below shows that no chat answer follows.
        String refused = host.run("/omnipearl cap 200");
        assertTrue(refused.startsWith("[error] Double must not be more than 100.0"), refused);
        assertEquals(1, refused.lines().count());
        assertEquals(3.0, OmniPearlConfig.MAX_STRENGTH);
    }

    @Test
    void playerWithoutPermissionIsRefused() {
        Launcher host = TestHost.world();
        TestHost.holdPearls(host, 1, settings -> settings.setGhostAssist(true));
        // A source built with level 0 is not allowed the subcommand, so dispatch returns 0 and the
        // ghost-assist setting survives.
        assertEquals(0, host.server.runCommand(new class_2168(host.player, 0), "omnipearl reset"));
        class_2561 answer = host.player.messages.get(host.player.messages.size() - 1);
        assertEquals(class_2168.ERROR_COLOR, answer.getStyle().getColor());
        assertTrue(answer.getString().startsWith("Unknown or incomplete command"), answer.getString());
        assertNotEquals(new PearlSettings(), OmniPearlItem.getSettings(host.player.method_6047()));
    }

    @Test
    void anchorBringsThePlayerBackAfter200Ticks() {
        Launcher host = TestHost.world();
        assertEquals("[chat] Echo anchor set: you will return here in 10 seconds.\n", host.run("/omnipearl anchor"));
        host.player.method_5814(10.5, 64, 10.5);
        host.run("tick 199");
        // Tick 199 still finds the moved position; the return comes on tick 200, the 10 seconds
        // the chat line announced at 20 ticks each.
        assertEquals(10.5, host.player.method_23317());
        host.run("tick");
        assertEquals(0.5, host.player.method_23317());
        assertEquals(64.0, host.player.method_23318());
        assertEquals(0.5, host.player.method_23321());
    }
}
