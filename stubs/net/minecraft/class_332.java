// Stand-in for Minecraft (the host): DrawContext. It records the texts drawn instead of drawing pixels.
package net.minecraft;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class class_332 {
    private final List<String> drawn = new ArrayList<>();

    /** Draws a text centred on centreX (drawCenteredTextWithShadow); here it is only recorded. */
    public void method_27534(class_327 textRenderer, class_2561 text, int centreX, int y, int colour) {
        drawn.add(text.getString());
    }

    /** The texts drawn so far, as a player reads them, in order. */
    public List<String> drawnTexts() {
        return Collections.unmodifiableList(drawn);
    }
}
