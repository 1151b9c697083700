// Stand-in for Minecraft's ReadView (class_11368): plain host code for the Ghastlings build and tests, not the real game.
package net.minecraft;

import com.mojang.serialization.Codec;
import java.util.Optional;

/** What a block entity reads back when its chunk is loaded: here, an NBT compound. */
public class class_11368 {
    private final class_2487 nbt;

    public class_11368(class_2487 nbt) {
        this.nbt = nbt;
    }

    /** read: the value under {@code key} decoded with {@code codec}; empty when missing or unreadable. */
    public <T> Optional<T> method_71426(String key, Codec<T> codec) {
        class_2520 value = nbt.method_10580(key);
        return value == null ? Optional.empty() : codec.parse(class_2509.field_11560, value).result();
    }
}
