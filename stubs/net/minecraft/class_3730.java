// Stand-in for Minecraft (the host): SpawnReason.
package net.minecraft;

public enum class_3730 {
    field_16471
}
