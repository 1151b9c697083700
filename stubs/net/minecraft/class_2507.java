// Stand-in for Minecraft's NbtIo (class_2507): plain host code for the Ghastlings build and tests, not the real game.
package net.minecraft;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.DataInput;
import java.io.DataInputStream;
import java.io.DataOutput;
import java.io.DataOutputStream;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;

/** Reads and writes NBT in the uncompressed binary NBT layout (type id, name, payload). */
public final class class_2507 {
    private class_2507() {
    }

    /** Reads the compound saved in {@code path}; null when the file does not exist. */
    public static class_2487 method_10633(Path path) throws IOException {
        if (!Files.exists(path)) {
            return null;
        }
        try (DataInputStream in = new DataInputStream(new BufferedInputStream(Files.newInputStream(path)))) {
            byte type = in.readByte();
            if (type != class_2487.TYPE) {
                throw new IOException("Root tag must be a compound, got type " + type);
            }
            in.readUTF();
            return (class_2487) readPayload(type, in);
        }
    }

    public static void method_10630(class_2487 nbt, Path path) throws IOException {
        try (DataOutputStream out = new DataOutputStream(new BufferedOutputStream(Files.newOutputStream(path)))) {
            out.writeByte(class_2487.TYPE);
            out.writeUTF("");
            nbt.write(out);
        }
    }

    /** Writes an unnamed element: type id then payload. */
    static void write(class_2520 element, DataOutput out) throws IOException {
        out.writeByte(element.getType());
        element.write(out);
    }

    /** Reads an element written by {@link #write}. */
    static class_2520 read(DataInput in) throws IOException {
        return readPayload(in.readByte(), in);
    }

    private static class_2520 readPayload(byte type, DataInput in) throws IOException {
        switch (type) {
            case class_2497.TYPE:
                return class_2497.of(in.readInt());
            case class_2519.TYPE:
                return class_2519.of(in.readUTF());
            case class_2487.TYPE:
                class_2487 compound = new class_2487();
                for (byte entryType = in.readByte(); entryType != 0; entryType = in.readByte()) {
                    String key = in.readUTF();
                    compound.method_10566(key, readPayload(entryType, in));
                }
                return compound;
            // Only int, string and compound tags are read here; Minecraft's NbtIo reads every NBT
            // type, lists and longs included.
            default:
                throw new IOException("Unknown NBT type " + type);
        }
    }
}
