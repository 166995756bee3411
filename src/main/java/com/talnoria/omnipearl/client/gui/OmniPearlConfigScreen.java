/*
 * Builds an in-game settings screen for the pearl held in the main hand. The constructor reads
 * that stack's PearlSettings, and init lays out sliders, text fields, checkboxes and buttons
 * seeded from them. Save copies the widget state back into the settings and sends it to the server
 * as an UpdateSettingsPacket. Each slider writes its value into its paired text field when moved,
 * and saving reads only the text fields, so the fields are what reach the settings. Reset swaps in
 * default settings and rebuilds every widget by clearing the children and re-running init.
 */
package com.talnoria.omnipearl.client.gui;

import com.talnoria.omnipearl.item.OmniPearlItem;
import com.talnoria.omnipearl.network.UpdateSettingsPacket;
import com.talnoria.omnipearl.pearl.PearlSettings;

import java.util.Locale;

import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.minecraft.class_1799;
import net.minecraft.class_2561;
import net.minecraft.class_310;
import net.minecraft.class_332;
import net.minecraft.class_342;
import net.minecraft.class_357;
import net.minecraft.class_4185;
import net.minecraft.class_4286;
import net.minecraft.class_437;
import net.minecraft.class_7842;

public class OmniPearlConfigScreen extends class_437 {
    /**
     * Main-hand stack captured once when the screen is built; it is the empty stack when there was
     * no player.
     */
    private final class_1799 pearlStack;
    /**
     * Not final because reset replaces it with a default instance; save mutates this same object
     * before reading it back into the packet.
     */
    private PearlSettings settings;
    
    private StrengthSlider strengthSlider;
    private class_342 strengthField;
    private EchoTimeSlider echoTimeSlider;
    private class_342 echoTimeField;
    private class_4286 arcGlideCheckbox;
    private class_4286 ricochetCheckbox;
    private class_342 ricochetBouncesField;
    private class_4286 echoReturnCheckbox;
    private class_4286 ignitionCheckbox;
    private class_4286 ghostAssistCheckbox;

    private class_4286 targetPreviewCheckbox;
    private class_4286 guideCheckbox;
    private class_4286 highlightCheckbox;
    private class_4286 teleportCheckbox;

    private class_7842 strengthLabel;
    private class_7842 echoTimeLabel;
    
    /**
     * Settings are read once here. With no player, the screen falls back to an empty stack and
     * default settings, so init always has values to seed the widgets with.
     */
    public OmniPearlConfigScreen() {
        super(class_2561.method_43471("gui.omnipearl.config.title"));
        class_310 client = class_310.method_1551();
        this.field_22787 = client;
        if (client.field_1724 != null) {
            this.pearlStack = client.field_1724.method_6047();
            this.settings = OmniPearlItem.getSettings(pearlStack);
        } else {
            this.pearlStack = class_1799.field_8037;
            this.settings = new PearlSettings();
        }
    }
    
    @Override
    protected void method_25426() {
        super.method_25426();
        
        // All rows hang off startY and spacing. For example, the echo row sits at 45 + 24 + 12 =
        // 81, and the first checkbox row at 45 + 48 + 24 = 117.
        int centerX = this.field_22789 / 2;
        int startY = 45;
        int spacing = 24;
        // Labels (non-editable)
        this.strengthLabel = new class_7842(centerX - 100, startY - 12, 150, 10, class_2561.method_43470("Strength"), this.field_22793);
        this.method_37063(strengthLabel);

        // Strength slider (proportion-based)
        this.strengthSlider = new StrengthSlider(centerX - 100, startY, 150, 20, settings.getStrength());
        this.method_37063(strengthSlider);

        // Strength text field (1.00 - 3.00)
        this.strengthField = new class_342(this.field_22793, centerX + 60, startY, 40, 20,
            class_2561.method_43471("gui.omnipearl.config.strength"));
        // Locale.ROOT keeps a '.' decimal separator, which Float.parseFloat in saveSettings
        // expects; a strength of 2.5 shows as "2.50", well inside the six-character limit.
        this.strengthField.method_1852(String.format(Locale.ROOT, "%.2f", settings.getStrength()));
        this.strengthField.method_1880(6);
        this.method_37063(strengthField);
        
    // Echo time label
    this.echoTimeLabel = new class_7842(centerX - 100, startY + spacing + 12 - 12, 150, 10, class_2561.method_43470("Echo Duration"), this.field_22793);
    this.method_37063(echoTimeLabel);

    // Echo time slider
    this.echoTimeSlider = new EchoTimeSlider(centerX - 100, startY + spacing + 12, 150, 20, settings.getEchoReturnSeconds());
        this.method_37063(echoTimeSlider);

        // Echo time text field
        this.echoTimeField = new class_342(this.field_22793, centerX + 60, startY + spacing + 12, 40, 20,
            class_2561.method_43471("gui.omnipearl.config.echo_time"));
        this.echoTimeField.method_1852(String.valueOf(settings.getEchoReturnSeconds()));
        // Two characters are enough for the slider's 1 to 30 range, but typing still allows any
        // value up to 99.
        this.echoTimeField.method_1880(2);
        this.method_37063(echoTimeField);
        
        // Checkboxes start after the strength + echo sections
        int checkboxY = startY + spacing * 2 + 24;
    // Two-column layout: left column and right column
    int leftColumnX = centerX - 120;
    int rightColumnX = centerX + 30;

    // Left column: Echo Return
    this.echoReturnCheckbox = class_4286.method_54787(
        class_2561.method_43471("gui.omnipearl.config.echo_return"), this.field_22793)
        .method_54789(leftColumnX, checkboxY)
        .method_54794(settings.isEchoReturn())
        .method_54788();
    this.method_37063(echoReturnCheckbox);

    // Then the Ignition, Ghost Assist, and Teleport group (grouped with left column)
    // Create text components with orange color for Ignition, Ghost Assist, and Teleport
    class_2561 ignitionText = class_2561.method_43471("gui.omnipearl.config.ignition")
        .method_27694(style -> style.method_36139(0xFF8C00)); // Orange
    class_2561 ghostAssistText = class_2561.method_43471("gui.omnipearl.config.ghost_assist")
        .method_27694(style -> style.method_36139(0xFF8C00)); // Orange
    class_2561 teleportText = class_2561.method_43471("gui.omnipearl.config.teleport")
        .method_27694(style -> style.method_36139(0xFF8C00)); // Orange
    
    this.ignitionCheckbox = class_4286.method_54787(
        ignitionText, this.field_22793)
        .method_54789(leftColumnX, checkboxY + spacing)
        .method_54794(settings.isIgnition())
        .method_54788();
    this.method_37063(ignitionCheckbox);

    this.ghostAssistCheckbox = class_4286.method_54787(
        ghostAssistText, this.field_22793)
        .method_54789(leftColumnX, checkboxY + spacing * 2)
        .method_54794(settings.isGhostAssist())
        .method_54788();
    this.method_37063(ghostAssistCheckbox);

    // Teleport on impact checkbox - same group as ignition and ghost assist
    this.teleportCheckbox = class_4286.method_54787(
        teleportText, this.field_22793)
        .method_54789(leftColumnX + 15, checkboxY + spacing * 3) // Slightly indented to show it's part of the group
        .method_54794(settings.isTeleportOnImpact())
        .method_54788();
    this.method_37063(teleportCheckbox);

    // Right column: Target Preview, Guide, Highlight, Arc Glide, Ricochet
    this.targetPreviewCheckbox = class_4286.method_54787(
        class_2561.method_43471("gui.omnipearl.config.target_preview"), this.field_22793)
        .method_54789(rightColumnX, checkboxY)
        .method_54794(settings.isTargetPreview())
        .method_54788();
    this.method_37063(targetPreviewCheckbox);

    // Guide and Highlight on the same row for space efficiency
    this.guideCheckbox = class_4286.method_54787(
        class_2561.method_43471("gui.omnipearl.config.guide"), this.field_22793)
        .method_54789(rightColumnX + 120, checkboxY)
        .method_54794(settings.isGuide())
        .method_54788();
    this.method_37063(guideCheckbox);

    this.highlightCheckbox = class_4286.method_54787(
        class_2561.method_43471("gui.omnipearl.config.highlight"), this.field_22793)
        .method_54789(rightColumnX + 120, checkboxY + spacing)
        .method_54794(settings.isHighlight())
        .method_54788();
    this.method_37063(highlightCheckbox);

    // Arc Glide and Ricochet below Target Preview
    this.arcGlideCheckbox = class_4286.method_54787(
        class_2561.method_43471("gui.omnipearl.config.arc_glide"), this.field_22793)
        .method_54789(rightColumnX, checkboxY + spacing)
        .method_54794(settings.isArcGlide())
        .method_54788();
    this.method_37063(arcGlideCheckbox);

    this.ricochetCheckbox = class_4286.method_54787(
        class_2561.method_43471("gui.omnipearl.config.ricochet"), this.field_22793)
        .method_54789(rightColumnX, checkboxY + spacing * 2)
        .method_54794(settings.isRicochet())
        .method_54788();
    this.method_37063(ricochetCheckbox);

    // Ricochet bounces field next to Ricochet
    this.ricochetBouncesField = new class_342(this.field_22793, rightColumnX + 100, checkboxY + spacing * 2, 30, 20,
        class_2561.method_43471("gui.omnipearl.config.ricochet_bounces"));
        this.ricochetBouncesField.method_1852(String.valueOf(settings.getRicochetBounces()));
        this.ricochetBouncesField.method_1880(2);
        this.method_37063(ricochetBouncesField);
        
        // Buttons
        int buttonY = this.field_22790 - 40;
        
        this.method_37063(class_4185.method_46430(
            class_2561.method_43471("gui.omnipearl.config.save"), 
            button -> saveSettings())
            .method_46434(centerX - 100, buttonY, 95, 20)
            .method_46431());
            
        this.method_37063(class_4185.method_46430(
            class_2561.method_43471("gui.omnipearl.config.reset"), 
            button -> resetSettings())
            .method_46434(centerX, buttonY, 95, 20)
            .method_46431());
            
        this.method_37063(class_4185.method_46430(
            class_2561.method_43471("gui.omnipearl.config.close"), 
            button -> method_25419())
            .method_46434(centerX + 100, buttonY, 95, 20)
            .method_46431());
    }
    
    @Override
    public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
        super.method_25394(context, mouseX, mouseY, delta);
        
        // Title
        context.method_27534(
            this.field_22793, 
            this.field_22785, 
            this.field_22789 / 2, 
            15, 
            0xFFFFFF);
        
        // Labels are provided by TextWidget children - no manual draws here
    }
    
    /**
     * Each numeric field is parsed independently, so one bad entry keeps only that setting's
     * previous value while the others still apply. Slider positions are never read here; they
     * matter only through the text they wrote into the fields.
     */
    private void saveSettings() {
        try {
            settings.setStrength(Float.parseFloat(strengthField.method_1882()));
        } catch (NumberFormatException e) {
            // Invalid input, keep current value
        }

    // Parse echo return seconds
        try {
            // Integer.parseInt rejects input like "15.5" or an empty field, leaving the previous
            // seconds in place.
            settings.setEchoReturnSeconds(Integer.parseInt(echoTimeField.method_1882()));
        } catch (NumberFormatException e) {
            // Invalid input, keep current value
        }

    // Parse ricochet bounces
        try {
            settings.setRicochetBounces(Integer.parseInt(ricochetBouncesField.method_1882()));
        } catch (NumberFormatException e) {
            // Invalid input, keep current value
        }
        
        settings.setArcGlide(arcGlideCheckbox.method_20372());
        settings.setRicochet(ricochetCheckbox.method_20372());

        settings.setEchoReturn(echoReturnCheckbox.method_20372());
        settings.setIgnition(ignitionCheckbox.method_20372());
        settings.setGhostAssist(ghostAssistCheckbox.method_20372());
        settings.setTargetPreview(targetPreviewCheckbox.method_20372());
        settings.setGuide(guideCheckbox.method_20372());
        settings.setHighlight(highlightCheckbox.method_20372());

        settings.setTeleportOnImpact(teleportCheckbox.method_20372());
        
        // Send settings to server
        UpdateSettingsPacket packet = new UpdateSettingsPacket(
            settings.getStrength(),
            settings.isArcGlide(),
            settings.isRicochet(),
            settings.getRicochetBounces(),
            settings.isEchoReturn(),
            settings.isIgnition(),
            settings.isGhostAssist(),
            settings.isTargetPreview(),
            settings.isGuide(),
            settings.isHighlight(),
            settings.getEchoReturnSeconds(),

            settings.isTeleportOnImpact()
        );
        ClientPlayNetworking.send(packet);
        
        // Closing only happens on the save path after the packet is sent; a parse failure above
        // does not stop it.
        this.method_25419();
    }
    
    /**
     * Sliders and fields are updated first, but the clear-and-init at the end rebuilds every
     * widget from the new defaults anyway. That rebuild is the only step that resets the
     * checkboxes.
     */
    private void resetSettings() {
        this.settings = new PearlSettings();
        this.strengthSlider.setValue(settings.getStrength());
        this.strengthField.method_1852(String.format(Locale.ROOT, "%.2f", settings.getStrength()));

        this.echoTimeSlider.setValue(settings.getEchoReturnSeconds());
        this.echoTimeField.method_1852(String.valueOf(settings.getEchoReturnSeconds()));

        this.ricochetBouncesField.method_1852(String.valueOf(settings.getRicochetBounces()));
        this.method_37067();
        this.method_25426();
    }
    
    // Proportion-based strength slider: value maps 1.0 (0%) -> 3.0 (100%)
    private class StrengthSlider extends class_357 {
        public StrengthSlider(int x, int y, int width, int height, float initialValue) {
            super(x, y, width, height, class_2561.method_43473(), (initialValue - 1.0) / 2.0);
            // Refreshes the caption right away so the percentage shows before the slider is first
            // moved.
            method_25346();
        }

        @Override
        protected void method_25346() {
            int percentage = getDisplayValue();
            this.method_25355(class_2561.method_43470(String.format("%d%%", percentage)));
        }

        @Override
        protected void method_25344() {
            // Update text field rounded to two decimals
            strengthField.method_1852(String.format(Locale.ROOT, "%.2f", getInternalValue()));
        }

        // Internal float strength (1.0 - 3.0)
        public float getInternalValue() {
            return (float) (1.0 + this.field_22753 * 2.0);
        }

        // Display value 0-100
        public int getDisplayValue() {
            // Truncates rather than rounds, so a fraction of 0.999 shows 99%.
            return (int) (this.field_22753 * 100);
        }

        public void setValue(float val) {
            // Writes the fraction directly and only refreshes the caption; it does not trigger the
            // apply callback, so resetSettings sets the text field separately.
            this.field_22753 = (val - 1.0) / 2.0;
            method_25346();
        }
    }

    // Echo time slider: 1s - 30s integer values
    private class EchoTimeSlider extends class_357 {
        public EchoTimeSlider(int x, int y, int width, int height, int initialValue) {
            // Dividing the int difference by 29.0 forces floating-point division; with 29 the
            // fraction would be 0 for every value below 30.
            super(x, y, width, height, class_2561.method_43473(), (initialValue - 1) / 29.0);
            method_25346();
        }

        @Override
        protected void method_25346() {
            this.method_25355(class_2561.method_43470(String.format("%ds", getValue())));
        }

        @Override
        protected void method_25344() {
            // Keeps the echo text field in step while dragging; save reads this field, not the
            // slider.
            echoTimeField.method_1852(String.valueOf(getValue()));
        }

        public int getValue() {
            // The cast truncates, so a fraction of 0.5 gives 1 + 14.5 = 15.5, which becomes 15;
            // only a fraction of exactly 1.0 yields 30.
            return (int) (1 + this.field_22753 * 29);
        }

        public void setValue(int val) {
            this.field_22753 = (val - 1) / 29.0;
            method_25346();
        }
    }
}
