/*
 * Registers an "omnipearl" command tree, filtered by source.method_9259(2), with reset, cap and
 * anchor subcommands. Each handler reports back through the command source and returns 1 on
 * success or 0 otherwise. register only adds a callback, so it must run before the registration
 * event fires.
 */
package com.talnoria.omnipearl.command;

import com.talnoria.omnipearl.config.OmniPearlConfig;
import com.talnoria.omnipearl.echo.EchoManager;
import com.talnoria.omnipearl.item.OmniPearlItem;
import com.talnoria.omnipearl.pearl.PearlSettings;
import com.mojang.brigadier.arguments.DoubleArgumentType;
import com.mojang.brigadier.context.CommandContext;

import net.fabricmc.fabric.api.command.v2.CommandRegistrationCallback;
import net.minecraft.class_1799;
import net.minecraft.class_2168;
import net.minecraft.class_2170;
import net.minecraft.class_2561;
import net.minecraft.class_3222;

public class OmniPearlCommands {
    public static void register() {
        CommandRegistrationCallback.EVENT.register((dispatcher, registryAccess, environment) -> {
            // The value argument rejects anything outside 0.25 to 100.0 before setMaxStrength
            // runs.
            dispatcher.register(class_2170.method_9247("omnipearl")
                    .requires(source -> source.method_9259(2))
                    .then(class_2170.method_9247("reset")
                            .executes(OmniPearlCommands::resetSettings))
                    .then(class_2170.method_9247("cap")
                            .then(class_2170.method_9244("value", DoubleArgumentType.doubleArg(0.25, 100.0))
                                    .executes(OmniPearlCommands::setMaxStrength)))
                    .then(class_2170.method_9247("anchor")
                            .executes(OmniPearlCommands::forceAnchor))
            );
        });
    }
    
    private static int resetSettings(CommandContext<class_2168> context) {
        // A source whose entity is not a class_3222, such as a console, falls through to return 0
        // with no message.
        if (context.getSource().method_9228() instanceof class_3222 player) {
            class_1799 heldItem = player.method_6047();
            if (heldItem.method_7909() instanceof OmniPearlItem) {
                // The stored settings are replaced wholesale by whatever a new PearlSettings
                // defaults to, not merged with the old ones.
                PearlSettings defaultSettings = new PearlSettings();
                OmniPearlItem.setSettings(heldItem, defaultSettings);
                context.getSource().method_9226(() -> class_2561.method_43471("command.omnipearl.reset.success"), true);
                return 1;
            } else {
                context.getSource().method_9213(class_2561.method_43471("command.omnipearl.reset.not_holding"));
            }
        }
        return 0;
    }
    
    /**
     * Only sends messages. The first repeats the requested value, and the second reads
     * OmniPearlConfig.MAX_STRENGTH as it currently stands, for example 3.0 with the shipped
     * default.
     */
    private static int setMaxStrength(CommandContext<class_2168> context) {
        double value = DoubleArgumentType.getDouble(context, "value");
        context.getSource().method_9226(() -> class_2561.method_43469("command.omnipearl.cap.success", value), true);
        context.getSource().method_9226(() -> class_2561.method_43470("Note: Actual server cap is " + OmniPearlConfig.MAX_STRENGTH + " (set in config)"), false);
        return 1;
    }
    
    private static int forceAnchor(CommandContext<class_2168> context) {
        if (context.getSource().method_9228() instanceof class_3222 player) {
            // EchoManager clamps this delay to 1..30 seconds, and it replaces any snapshot already
            // pending for this player.
            EchoManager.savePlayerState(player, PearlSettings.DEFAULT_ECHO_RETURN_SECONDS);
            context.getSource().method_9226(() -> class_2561.method_43471("command.omnipearl.anchor.success"), true);
            return 1;
        }
        return 0;
    }
}
