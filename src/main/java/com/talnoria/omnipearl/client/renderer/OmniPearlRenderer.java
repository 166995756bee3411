/*
 * Renders OmniPearlEntity with the inherited class_953 behaviour, overriding method_55269 to
 * return the superclass's method_62547 result.
 */
package com.talnoria.omnipearl.client.renderer;

import com.talnoria.omnipearl.entity.OmniPearlEntity;

import net.minecraft.class_10017;
import net.minecraft.class_5617;
import net.minecraft.class_953;

public class OmniPearlRenderer extends class_953<OmniPearlEntity> {

    public OmniPearlRenderer(class_5617.class_5618 context) {
        super(context);
    }

    @Override
    public class_10017 method_55269() {
        return super.method_62547();
    }
}
