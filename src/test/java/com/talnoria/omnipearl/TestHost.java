package com.talnoria.omnipearl;

import com.talnoria.omnipearl.config.OmniPearlConfig;
import com.talnoria.omnipearl.entity.OmniPearlEntity;
import com.talnoria.omnipearl.item.OmniPearlItem;
import com.talnoria.omnipearl.pearl.PearlSettings;

import java.nio.file.Path;
import java.util.List;
import java.util.function.Consumer;

import net.minecraft.Launcher;

/** Loads the mod once, as the launcher does, with its game dir under target/, and makes worlds for the tests. */
final class TestHost {
    /**
     * Relative to the working directory, so the config file is written under target/test-run.
     */
    static final Path GAME_DIR = Path.of("target", "test-run");

    private TestHost() {
    }

    /** A new world with its operator player at 0.5 64 0.5 and the client joined, the config back at its defaults. */
    static Launcher world() {
        // Called for every world. The config statics below are reset afterwards because tests
        // change them and they outlive a single test.
        Launcher.loadMods(GAME_DIR);
        // These match the defaults that LoadTest expects to find in a freshly written file.
        OmniPearlConfig.MAX_STRENGTH = 3.0;
        OmniPearlConfig.ENABLE_RICOCHET = true;
        OmniPearlConfig.ENABLE_ARC_GLIDE = true;
        OmniPearlConfig.ENABLE_TARGET_PREVIEW = true;
        OmniPearlConfig.GHOST_ALLIES_COUNT = 2;
        OmniPearlConfig.GHOST_DURATION_SECONDS = 30;
        return new Launcher();
    }

    /** Gives the player pearls whose settings start from the defaults, changed by edit. */
    static void holdPearls(Launcher host, int count, Consumer<PearlSettings> edit) {
        host.run("give " + count);
        // edit always starts from fresh defaults, and the result is written onto the stack that
        // give just produced.
        PearlSettings settings = new PearlSettings();
        edit.accept(settings);
        OmniPearlItem.setSettings(host.player.method_6047(), settings);
    }

    static List<OmniPearlEntity> pearls(Launcher host) {
        return host.player.method_51469().getEntities().stream()
                .filter(OmniPearlEntity.class::isInstance).map(OmniPearlEntity.class::cast).toList();
    }

    /** Ticks until no pearl flies (at most 200 ticks). */
    static void tickUntilLanded(Launcher host) {
        // The 200-tick cap keeps a pearl that never lands from hanging the test; callers then
        // check positions.
        for (int i = 0; i < 200 && !pearls(host).isEmpty(); i++) {
            host.run("tick");
        }
    }
}
