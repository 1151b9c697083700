/*
 * Defines the soul smithing table block, whose slot state lives in a SoulSmithingTableBlockEntity
 * created for each placed block. Using the block on the server looks up that entity and opens its
 * menu for the player. method_17454 offers the same entity, wrapped with TITLE, as a menu factory,
 * so both routes show one container under one name.
 */
package com.talletro.ghastlings.block;

import com.mojang.serialization.MapCodec;

import net.minecraft.class_1269;
import net.minecraft.class_1657;
import net.minecraft.class_1937;
import net.minecraft.class_2237;
import net.minecraft.class_2338;
import net.minecraft.class_2464;
import net.minecraft.class_2561;
import net.minecraft.class_2586;
import net.minecraft.class_2680;
import net.minecraft.class_3222;
import net.minecraft.class_3908;
import net.minecraft.class_3965;
import net.minecraft.class_4970;
import net.minecraft.class_747;

import org.jetbrains.annotations.Nullable;

public class SoulSmithingTableBlock extends class_2237 {

    /**
     * Rebuilds the block from its settings alone through the constructor, since the block carries
     * no extra fields.
     */
    public static final MapCodec<SoulSmithingTableBlock> CODEC = method_54094(SoulSmithingTableBlock::new);
    public static final class_2561 TITLE = class_2561.method_43471("container.ghastlings.soul_smithing_table");

    public SoulSmithingTableBlock(class_4970.class_2251 settings) {
        super(settings);
    }

    @Override
    protected MapCodec<? extends class_2237> method_53969() {
        return CODEC;
    }

    @Override
    protected class_2464 method_9604(class_2680 state) {
        return class_2464.field_11458;
    }

    @Override
    public @Nullable class_2586 method_10123(class_2338 pos,
            class_2680 state) {
        // Each placed block gets its own entity, so every table keeps separate slots.
        return new SoulSmithingTableBlockEntity(pos, state);
    }

    @Override
    protected class_1269 method_55766(class_2680 state, class_1937 world, class_2338 pos,
            class_1657 player,
            class_3965 hit) {
        // Only the server opens the menu; on the client, or without a matching entity at pos,
        // nothing opens, but the same result value is returned.
        if (!world.method_8608() && player instanceof class_3222 serverPlayer) {
            class_2586 blockEntity = world.method_8321(pos);
            if (blockEntity instanceof SoulSmithingTableBlockEntity soulTable) {
                serverPlayer.method_17355(soulTable);
            }
        }
        return class_1269.field_5812;
    }

    @Override
    @Nullable
    protected class_3908 method_17454(class_2680 state, class_1937 world,
            class_2338 pos) {
        class_2586 blockEntity = world.method_8321(pos);
        if (blockEntity instanceof SoulSmithingTableBlockEntity soulTable) {
            return new class_747(soulTable, TITLE);
        }
        // Null when no soul smithing table entity sits at pos.
        return null;
    }
}
