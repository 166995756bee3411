// Stand-in for Minecraft (the host): TextRenderer. Nothing is rendered to pixels, so it holds nothing.
package net.minecraft;

public class class_327 {
    public class_327() {
    }
}
