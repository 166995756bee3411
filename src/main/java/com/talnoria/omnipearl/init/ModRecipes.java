package com.talnoria.omnipearl.init;

import com.talnoria.omnipearl.OmniPearl;

/**
 * Recipe registration
 * This method only logs that recipes are auto-loaded from data/.../recipe/.
 */
public class ModRecipes {
    
    /**
     * Nothing is registered in code; recipes come from data files, so this only logs.
     */
    public static void register() {
        // Recipe JSONs are loaded automatically from data/omnipearl/recipe/.

        OmniPearl.LOGGER.info("OmniPearl recipes initialized (auto-loaded from data/omnipearl/recipe/)");
    }
}
