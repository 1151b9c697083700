// Stand-in for Minecraft's ClientPlayerEntity (class_746): plain host code for the Ghastlings build and tests, not the real game.
package net.minecraft;

import java.util.UUID;

/** The player on the client. */
public class class_746 extends class_1657 {
    public class_746(class_1937 world, String name, UUID uuid) {
        super(world, name, uuid);
    }
}
