// Stand-in for Minecraft's NbtString (class_2519): plain host code for the Ghastlings build and tests, not the real game.
package net.minecraft;

import java.io.DataOutput;
import java.io.IOException;

/** A string NBT value. */
public final class class_2519 extends class_2520 {
    static final byte TYPE = 8;
    private final String value;

    private class_2519(String value) {
        this.value = value;
    }

    public static class_2519 of(String value) {
        return new class_2519(value);
    }

    public String value() {
        return value;
    }

    @Override
    public byte getType() {
        return TYPE;
    }

    @Override
    public class_2519 copy() {
        return this;
    }

    @Override
    void write(DataOutput out) throws IOException {
        out.writeUTF(value);
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof class_2519 s && s.value.equals(value);
    }

    @Override
    public int hashCode() {
        return value.hashCode();
    }

    @Override
    public String toString() {
        return '"' + value.replace("\\", "\\\\").replace("\"", "\\\"") + '"';
    }
}
