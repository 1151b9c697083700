// Stand-in for Minecraft's CommandRegistryAccess (class_7157): plain host code for the Ghastlings build and tests, not the real game.
package net.minecraft;

/** Registry access handed to command registration; the mod's commands take no registry arguments. */
public final class class_7157 {
    public class_7157() {
    }
}
