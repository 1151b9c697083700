// Stand-in for Minecraft's NbtInt (class_2497): plain host code for the Ghastlings build and tests, not the real game.
package net.minecraft;

import java.io.DataOutput;
import java.io.IOException;

/** An int NBT value. */
public final class class_2497 extends class_2520 {
    static final byte TYPE = 3;
    private final int value;

    private class_2497(int value) {
        this.value = value;
    }

    public static class_2497 of(int value) {
        return new class_2497(value);
    }

    public int intValue() {
        return value;
    }

    @Override
    public byte getType() {
        return TYPE;
    }

    @Override
    public class_2497 copy() {
        return this;
    }

    @Override
    void write(DataOutput out) throws IOException {
        out.writeInt(value);
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof class_2497 i && i.value == value;
    }

    @Override
    public int hashCode() {
        return value;
    }

    @Override
    public String toString() {
        return Integer.toString(value);
    }
}
