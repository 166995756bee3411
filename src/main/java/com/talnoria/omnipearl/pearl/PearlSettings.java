/*
 * Holds the per-pearl feature flags and numeric values, starting from the DEFAULT_ constants or
 * from explicit arguments. fromTag and toTag round-trip them through a nested compound stored
 * under the key "omni". clampToServerLimits then pulls loaded or client-supplied values back
 * inside the OmniPearlConfig limits and the setters' ranges. copy, equals and hashCode give the
 * class value semantics, so two instances with identical fields compare equal.
 */
package com.talnoria.omnipearl.pearl;

import com.talnoria.omnipearl.config.OmniPearlConfig;

import java.util.Objects;

import net.minecraft.class_2487;

public class PearlSettings {

    // Feature flags and values
    private float strength;
    private boolean arcGlide;
    private boolean ricochet;
    /**
     * setRicochetBounces keeps this within 1 to 10, but the constructor and fromTag assign it
     * directly without that check.
     */
    private int ricochetBounces;
    private boolean echoReturn;
    private boolean ghostAssist;
    private boolean targetPreview;
    private boolean guide;
    private boolean highlight;
    /**
     * setEchoReturnSeconds keeps this within 1 to 30; the constructor and fromTag bypass that
     * range in the same way.
     */
    private int echoReturnSeconds;
    private boolean teleportOnImpact;
    private boolean ignition;

    public static final float DEFAULT_STRENGTH = 1.0f;
    public static final boolean DEFAULT_ARC_GLIDE = false;
    public static final boolean DEFAULT_RICOCHET = false;
    public static final int DEFAULT_RICOCHET_BOUNCES = 1;
    public static final boolean DEFAULT_ECHO_RETURN = false;
    public static final boolean DEFAULT_GHOST_ASSIST = false;
    public static final boolean DEFAULT_TARGET_PREVIEW = false;
    public static final boolean DEFAULT_GUIDE = false;
    public static final boolean DEFAULT_HIGHLIGHT = false;
    public static final int DEFAULT_ECHO_RETURN_SECONDS = 10;
    /**
     * The only flag that defaults to true, so a missing key or a missing "omni" entry leaves
     * teleport on impact enabled.
     */
    public static final boolean DEFAULT_TELEPORT_ON_IMPACT = true;
    public static final boolean DEFAULT_IGNITION = false;

    public PearlSettings() {
        this.strength = DEFAULT_STRENGTH;
        this.arcGlide = DEFAULT_ARC_GLIDE;
        this.ricochet = DEFAULT_RICOCHET;
        this.ricochetBounces = DEFAULT_RICOCHET_BOUNCES;
        this.echoReturn = DEFAULT_ECHO_RETURN;
        this.ghostAssist = DEFAULT_GHOST_ASSIST;
        this.targetPreview = DEFAULT_TARGET_PREVIEW;
        this.guide = DEFAULT_GUIDE;
        this.highlight = DEFAULT_HIGHLIGHT;
        this.echoReturnSeconds = DEFAULT_ECHO_RETURN_SECONDS;
        this.teleportOnImpact = DEFAULT_TELEPORT_ON_IMPACT;
        this.ignition = DEFAULT_IGNITION;
    }

    /**
     * Stores every argument unchecked, so out-of-range counts survive until clampToServerLimits
     * runs; copy relies on this to reproduce fields exactly.
     */
    public PearlSettings(float strength, boolean arcGlide, boolean ricochet, int ricochetBounces,
                        boolean echoReturn, boolean ghostAssist, boolean targetPreview,
                        boolean guide, boolean highlight, int echoReturnSeconds,
                        boolean teleportOnImpact, boolean ignition) {
        this.strength = strength;
        this.arcGlide = arcGlide;
        this.ricochet = ricochet;
        this.ricochetBounces = ricochetBounces;
        this.echoReturn = echoReturn;
        this.ghostAssist = ghostAssist;
        this.targetPreview = targetPreview;
        this.guide = guide;
        this.highlight = highlight;
        this.echoReturnSeconds = echoReturnSeconds;
        this.teleportOnImpact = teleportOnImpact;
        this.ignition = ignition;
    }

    /**
     * Deserialize settings from NBT
     */
    public static PearlSettings fromTag(class_2487 tag) {
        // A null tag, or one whose "omni" check fails, yields a fresh all-default instance rather
        // than an error.
        if (tag == null || !tag.method_10545("omni")) {
            return new PearlSettings();
        }

        // Falling back to an empty compound lets every field read below take its default instead
        // of failing on an absent nested entry.
        class_2487 omniTag = tag.method_10562("omni").orElse(new class_2487());
        PearlSettings settings = new PearlSettings();

        // Each field is assigned directly, bypassing the setter clamps, so a stored
        // ricochetBounces of 25 loads as 25 and only becomes 10 after clampToServerLimits.
        settings.strength = omniTag.method_10583("strength").orElse(DEFAULT_STRENGTH);
        settings.arcGlide = omniTag.method_10577("arcGlide").orElse(DEFAULT_ARC_GLIDE);
        settings.ricochet = omniTag.method_10577("ricochet").orElse(DEFAULT_RICOCHET);
        settings.ricochetBounces = omniTag.method_10550("ricochetBounces").orElse(DEFAULT_RICOCHET_BOUNCES);
        settings.echoReturn = omniTag.method_10577("echoReturn").orElse(DEFAULT_ECHO_RETURN);
        settings.ghostAssist = omniTag.method_10577("ghostAssist").orElse(DEFAULT_GHOST_ASSIST);
        settings.targetPreview = omniTag.method_10577("targetPreview").orElse(DEFAULT_TARGET_PREVIEW);
        settings.guide = omniTag.method_10577("guide").orElse(DEFAULT_GUIDE);
        settings.highlight = omniTag.method_10577("highlight").orElse(DEFAULT_HIGHLIGHT);
        settings.echoReturnSeconds = omniTag.method_10550("echoReturnSeconds").orElse(DEFAULT_ECHO_RETURN_SECONDS);
        settings.teleportOnImpact = omniTag.method_10577("teleportOnImpact").orElse(DEFAULT_TELEPORT_ON_IMPACT);
        settings.ignition = omniTag.method_10577("ignition").orElse(DEFAULT_IGNITION);

        return settings;
    }

    /**
     * Serialize settings to NBT
     */
    public void toTag(class_2487 tag) {
        // The key names written here must match the ones fromTag reads, or a value silently
        // reverts to its default on the next load.
        class_2487 omniTag = new class_2487();

        omniTag.method_10548("strength", strength);
        omniTag.method_10556("arcGlide", arcGlide);
        omniTag.method_10556("ricochet", ricochet);
        omniTag.method_10569("ricochetBounces", ricochetBounces);
        omniTag.method_10556("echoReturn", echoReturn);
        omniTag.method_10556("ghostAssist", ghostAssist);
        omniTag.method_10556("targetPreview", targetPreview);
        omniTag.method_10556("guide", guide);
        omniTag.method_10556("highlight", highlight);
        omniTag.method_10569("echoReturnSeconds", echoReturnSeconds);
        omniTag.method_10556("teleportOnImpact", teleportOnImpact);
        omniTag.method_10556("ignition", ignition);

        // The nested compound is placed into the caller's tag under "omni", the same key fromTag
        // looks for.
        tag.method_10566("omni", omniTag);
    }

    /**
     * Clamp settings to server config limits
     */
    public PearlSettings clampToServerLimits() {
        // Clamp strength
        float maxStrength = (float) OmniPearlConfig.MAX_STRENGTH;
        // The lower bound of 1.0 is applied last, so it wins even when MAX_STRENGTH is below 1.
        // For example, with a max of 0.5 and a strength of 2, min gives 0.5 and max gives 1.0;
        // with a max of 3, a strength of 5 becomes 3 and 0.5 becomes 1.
        this.strength = Math.max(1.0f, Math.min(maxStrength, this.strength));

        // Clamp bounce count and echo seconds to the setters' ranges
        setRicochetBounces(this.ricochetBounces);
        // Passing the current values back through the setters reuses their ranges instead of
        // duplicating the bounds here.
        setEchoReturnSeconds(this.echoReturnSeconds);

        // Disable features not allowed
        if (!OmniPearlConfig.ENABLE_ARC_GLIDE) {
            // Only arc glide, ricochet and target preview are gated by config; the other flags
            // pass through unchanged.
            this.arcGlide = false;
        }
        if (!OmniPearlConfig.ENABLE_RICOCHET) {
            this.ricochet = false;
        }
        if (!OmniPearlConfig.ENABLE_TARGET_PREVIEW) {
            this.targetPreview = false;
        }

        // Mutates this instance and returns it for chaining, so clamp a copy if the original
        // values must be kept.
        return this;
    }

    // Getters and setters
    public float getStrength() {
        return strength;
    }

    public void setStrength(float strength) {
        this.strength = strength;
    }

    public boolean isArcGlide() {
        return arcGlide;
    }

    public void setArcGlide(boolean arcGlide) {
        this.arcGlide = arcGlide;
    }

    public boolean isRicochet() {
        return ricochet;
    }

    public void setRicochet(boolean ricochet) {
        this.ricochet = ricochet;
    }

    public int getRicochetBounces() {
        return ricochetBounces;
    }

    public void setRicochetBounces(int ricochetBounces) {
        // Clamps to 1 to 10, so 0 becomes 1 and 15 becomes 10.
        this.ricochetBounces = Math.max(1, Math.min(10, ricochetBounces));
    }

    public boolean isEchoReturn() {
        return echoReturn;
    }

    public void setEchoReturn(boolean echoReturn) {
        this.echoReturn = echoReturn;
    }

    public boolean isGhostAssist() {
        return ghostAssist;
    }

    public void setGhostAssist(boolean ghostAssist) {
        this.ghostAssist = ghostAssist;
    }

    public boolean isTargetPreview() {
        return targetPreview;
    }

    public void setTargetPreview(boolean targetPreview) {
        this.targetPreview = targetPreview;
    }

    public boolean isGuide() {
        return guide;
    }

    public void setGuide(boolean guide) {
        this.guide = guide;
    }

    public boolean isHighlight() {
        return highlight;
    }

    public void setHighlight(boolean highlight) {
        this.highlight = highlight;
    }

    public int getEchoReturnSeconds() {
        return echoReturnSeconds;
    }

    public void setEchoReturnSeconds(int echoReturnSeconds) {
        // Clamps to 1 to 30, so 45 becomes 30 and a negative value becomes 1.
        this.echoReturnSeconds = Math.max(1, Math.min(30, echoReturnSeconds));
    }

    public boolean isTeleportOnImpact() {
        return teleportOnImpact;
    }

    public void setTeleportOnImpact(boolean teleportOnImpact) {
        this.teleportOnImpact = teleportOnImpact;
    }

    public boolean isIgnition() {
        return ignition;
    }

    public void setIgnition(boolean ignition) {
        this.ignition = ignition;
    }

    public PearlSettings copy() {
        // Goes through the unchecked constructor, so the copy equals the original even when its
        // fields are out of range.
        return new PearlSettings(
                strength, arcGlide, ricochet, ricochetBounces, echoReturn, ghostAssist,
                targetPreview, guide, highlight, echoReturnSeconds, teleportOnImpact, ignition
        );
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) return true;
        // The exact class check means a subclass instance never equals a PearlSettings, even with
        // identical fields.
        if (obj == null || getClass() != obj.getClass()) return false;
        PearlSettings other = (PearlSettings) obj;
        // Float.compare treats NaN as equal to NaN but 0.0 as different from -0.0, unlike the ==
        // operator.
        return Float.compare(strength, other.strength) == 0 &&
                arcGlide == other.arcGlide &&
                ricochet == other.ricochet &&
                ricochetBounces == other.ricochetBounces &&
                echoReturn == other.echoReturn &&
                ghostAssist == other.ghostAssist &&
                targetPreview == other.targetPreview &&
                guide == other.guide &&
                highlight == other.highlight &&
                echoReturnSeconds == other.echoReturnSeconds &&
                teleportOnImpact == other.teleportOnImpact &&
                ignition == other.ignition;
    }

    @Override
    public int hashCode() {
        // The boxed Float hash follows the same bit-level equality that Float.compare uses here,
        // keeping hashCode consistent with equals.
        return Objects.hash(strength, arcGlide, ricochet, ricochetBounces, echoReturn, ghostAssist,
                targetPreview, guide, highlight, echoReturnSeconds, teleportOnImpact, ignition);
    }
}
