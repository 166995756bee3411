// Stand-in for Minecraft (the host): SoundCategory.
package net.minecraft;

public enum class_3419 {
    field_15254("neutral"), field_15248("players");

    private final String label;

    class_3419(String label) {
        this.label = label;
    }

    @Override
    public String toString() {
        return label;
    }
}
