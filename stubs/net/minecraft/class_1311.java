// Stand-in for Minecraft (the host): SpawnGroup.
package net.minecraft;

public enum class_1311 {
    MONSTER, CREATURE, field_17715
}
