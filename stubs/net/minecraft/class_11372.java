// Stand-in for Minecraft's WriteView (class_11372): plain host code for the Ghastlings build and tests, not the real game.
package net.minecraft;

import com.mojang.serialization.Codec;

/** Where a block entity writes the data it keeps when its chunk is saved: here, an NBT compound. */
public class class_11372 {
    private final class_2487 nbt;

    public class_11372(class_2487 nbt) {
        this.nbt = nbt;
    }

    /** put: {@code value} encoded with {@code codec} under {@code key}. */
    public <T> void method_71468(String key, Codec<T> codec, T value) {
        nbt.method_10566(key, codec.encodeStart(class_2509.field_11560, value).getOrThrow());
    }
}
