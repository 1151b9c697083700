// Stand-in for Minecraft's AbstractBlock (class_4970): plain host code for the Ghastlings build and tests, not the real game.
package net.minecraft;

import com.mojang.serialization.DataResult;
import com.mojang.serialization.DynamicOps;
import com.mojang.serialization.MapCodec;

import java.util.function.Function;

/** A block's settings and the behaviour a block overrides (use, render type, screen handler factory). */
public abstract class class_4970 {
    protected final class_2251 settings;

    protected class_4970(class_2251 settings) {
        this.settings = settings;
    }

    public class_2251 getSettings() {
        return settings;
    }

    /** getCodec */
    protected abstract MapCodec<? extends class_2248> method_53969();

    /** createCodec: a codec that has no fields and makes the block from default settings. */
    protected static <B extends class_2248> MapCodec<B> method_54094(Function<class_2251, B> blockFromSettings) {
        return new MapCodec<>() {
            @Override
            public <T> DataResult<B> decode(DynamicOps<T> ops, T map) {
                return DataResult.success(blockFromSettings.apply(class_2251.method_9637()));
            }

            @Override
            public <T> DataResult<T> encode(B input, DynamicOps<T> ops, T map) {
                return DataResult.success(map);
            }
        };
    }

    /** getRenderType */
    protected class_2464 method_9604(class_2680 state) {
        return class_2464.field_11458;
    }

    /** onUse: nothing happens by default. */
    protected class_1269 method_55766(class_2680 state, class_1937 world, class_2338 pos, class_1657 player, class_3965 hit) {
        return class_1269.PASS;
    }

    /** createScreenHandlerFactory: none by default. */
    protected class_3908 method_17454(class_2680 state, class_1937 world, class_2338 pos) {
        return null;
    }

    /** Settings */
    public static class class_2251 {
        private class_5321<class_2248> registryKey;
        private boolean air;
        private boolean replaceable;
        private boolean solid = true;

        private class_2251() {
        }

        /** create */
        public static class_2251 method_9637() {
            return new class_2251();
        }

        /** registryKey */
        public class_2251 method_63500(class_5321<class_2248> key) {
            this.registryKey = key;
            return this;
        }

        /** mapColor */
        public class_2251 method_31710(class_3620 color) {
            // Ignored here; the game keeps the map colour.
            return this;
        }

        /** strength (no mining in the stand-in) */
        public class_2251 method_9632(float strength) {
            return this;
        }

        /** sounds */
        public class_2251 method_9626(class_2498 soundGroup) {
            // Ignored here; the game plays these sounds.
            return this;
        }

        /** requiresTool */
        public class_2251 method_29292() {
            // Ignored here; in the game, drops then need the right tool.
            return this;
        }

        /** An air block: replaceable and not solid. */
        public class_2251 air() {
            this.air = true;
            return replaceable();
        }

        /** Replaceable (and so not solid), like fire. */
        public class_2251 replaceable() {
            this.replaceable = true;
            this.solid = false;
            return this;
        }

        public class_5321<class_2248> getRegistryKey() {
            return registryKey;
        }

        boolean isAir() {
            return air;
        }

        boolean isReplaceable() {
            return replaceable;
        }

        boolean isSolid() {
            return solid;
        }
    }
}
