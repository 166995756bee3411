// Stand-in for Minecraft (the host): Goal, one thing a mob's AI may do (the stand-in runs no AI).
package net.minecraft;

public abstract class class_1352 {
}
