// Stand-in for Minecraft's ComponentType (class_9331): plain host code for the Ghastlings build and tests, not the real game.
package net.minecraft;

import com.mojang.serialization.Codec;

/** A kind of data attached to item stacks; stored with its codec when it has one. */
public final class class_9331<T> {
    private final Codec<T> codec;

    private class_9331(Codec<T> codec) {
        this.codec = codec;
    }

    public static <T> class_9332<T> method_57873() {
        return new class_9332<>();
    }

    /** The codec used to save the value, or null for a component that is not saved. */
    public Codec<T> getCodec() {
        return codec;
    }

    @Override
    public String toString() {
        class_2960 id = class_7923.field_49658.getId(this);
        return id == null ? "unregistered component type" : id.toString();
    }

    /** Builder of a component type. */
    public static final class class_9332<T> {
        private Codec<T> codec;

        public class_9332<T> method_57881(Codec<T> codec) {
            this.codec = codec;
            return this;
        }

        /**
         * No packet codec is kept, unlike Minecraft's builder.
         */
        public class_9331<T> method_57880() {
            return new class_9331<>(codec);
        }
    }
}
