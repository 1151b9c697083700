// Stand-in for Minecraft's RegistryByteBuf (class_9129): plain host code for the Ghastlings build and tests, not the real game.
package net.minecraft;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;

/** A growable byte buffer (written at the end, read from the front) that knows the game's registries. */
public class class_9129 {
    private final class_5455.class_6890 registries;
    private byte[] data = new byte[64];
    private int writerIndex;
    private int readerIndex;

    public class_9129(class_5455.class_6890 registries) {
        this.registries = registries;
    }

    public class_9129() {
        this(new class_5455.class_6890());
    }

    public class_5455.class_6890 getRegistries() {
        return registries;
    }

    public int readableBytes() {
        return writerIndex - readerIndex;
    }

    public void writeByte(int value) {
        ensureCapacity(1);
        data[writerIndex++] = (byte) value;
    }

    public byte readByte() {
        checkReadable(1);
        return data[readerIndex++];
    }

    public void writeInt(int value) {
        writeByte(value >>> 24);
        writeByte(value >>> 16);
        writeByte(value >>> 8);
        writeByte(value);
    }

    public int readInt() {
        checkReadable(4);
        return (readByte() & 0xFF) << 24 | (readByte() & 0xFF) << 16 | (readByte() & 0xFF) << 8 | (readByte() & 0xFF);
    }

    public void writeBytes(byte[] bytes) {
        ensureCapacity(bytes.length);
        System.arraycopy(bytes, 0, data, writerIndex, bytes.length);
        writerIndex += bytes.length;
    }

    public byte[] readBytes(int length) {
        checkReadable(length);
        byte[] bytes = Arrays.copyOfRange(data, readerIndex, readerIndex + length);
        readerIndex += length;
        return bytes;
    }

    /** Writes an NBT element (length-prefixed binary NBT). */
    public void writeNbt(class_2520 nbt) {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try {
            class_2507.write(nbt, new DataOutputStream(bytes));
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        // The int length prefix is this stub's own format: the game's buffer writes the NBT tag's
        // bytes directly with no length before them, so data written here does not match the
        // game's wire format, and readNbt only reads buffers written by this stub.
        writeInt(bytes.size());
        writeBytes(bytes.toByteArray());
    }

    public class_2520 readNbt() {
        byte[] bytes = readBytes(readInt());
        try {
            return class_2507.read(new DataInputStream(new ByteArrayInputStream(bytes)));
        } catch (IOException e) {
            throw new IllegalStateException("Malformed NBT in buffer", e);
        }
    }

    private void ensureCapacity(int extra) {
        if (writerIndex + extra > data.length) {
            data = Arrays.copyOf(data, Math.max(data.length * 2, writerIndex + extra));
        }
    }

    private void checkReadable(int length) {
        if (length < 0 || readableBytes() < length) {
            throw new IndexOutOfBoundsException("Need " + length + " bytes, " + readableBytes() + " readable");
        }
    }
}
