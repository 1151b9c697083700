// Stand-in for Minecraft's NbtElement (class_2520): plain host code for the Ghastlings build and tests, not the real game.
package net.minecraft;

import java.io.DataOutput;
import java.io.IOException;

/** A value of the NBT tree: a compound, an int or a string. */
public abstract class class_2520 {
    class_2520() {
    }

    /** The NBT type id (3 int, 8 string, 10 compound). */
    public abstract byte getType();

    /** A deep copy. */
    public abstract class_2520 copy();

    /** Writes the value without its type id. */
    abstract void write(DataOutput out) throws IOException;
}
