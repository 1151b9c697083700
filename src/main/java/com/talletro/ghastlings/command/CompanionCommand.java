/*
 * Registers a "companion" command with three subcommands that read or overwrite the companion slot
 * of the player running it. Each handler works only when the command source's entity is a
 * class_3222 that also implements ICompanionPlayer, and it returns 0 otherwise. Each handler
 * returns 1 on success and sends its result to the source as text with § colour codes.
 */
package com.talletro.ghastlings.command;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.context.CommandContext;
import com.talletro.ghastlings.companion.ICompanionPlayer;
import com.talletro.ghastlings.registry.ModItems;

import net.minecraft.class_1799;
import net.minecraft.class_2168;
import net.minecraft.class_2170;
import net.minecraft.class_2561;
import net.minecraft.class_3222;

public class CompanionCommand {

    public static void register(CommandDispatcher<class_2168> dispatcher) {
        // Only "equip" carries a requirement, method_9259(2). Anyone who can run the root command
        // may use "unequip" and "status".
        dispatcher.register(class_2170.method_9247("companion")
                .then(class_2170.method_9247("equip")
                        .requires(source -> source.method_9259(2))
                        .executes(CompanionCommand::equipCompanion))
                .then(class_2170.method_9247("unequip")
                        .executes(CompanionCommand::unequipCompanion))
                .then(class_2170.method_9247("status")
                        .executes(CompanionCommand::showStatus))
        );
    }

    private static int equipCompanion(CommandContext<class_2168> context) {
        // Both type checks must pass. A non-player source, or a player without the companion
        // interface, falls through to return 0 with no message.
        if (context.getSource().method_9228() instanceof class_3222 player) {
            if (player instanceof ICompanionPlayer companionPlayer) {
                // A new stack of ModItems.GHAST_SOUL is written straight into the slot and
                // replaces whatever was there; the old item is not given back.
                class_1799 soul = new class_1799(ModItems.GHAST_SOUL);
                companionPlayer.ghastlings$setCompanionItem(soul);
                context.getSource().method_9226(() -> class_2561.method_43470("§aGhast Soul equipado en slot de companion!"), false);
                return 1;
            }
        }
        return 0;
    }

    private static int unequipCompanion(CommandContext<class_2168> context) {
        if (context.getSource().method_9228() instanceof class_3222 player) {
            if (player instanceof ICompanionPlayer companionPlayer) {
                // Clearing means storing the shared empty stack rather than null, which matches
                // the emptiness checks used elsewhere.
                companionPlayer.ghastlings$setCompanionItem(class_1799.field_8037);
                context.getSource().method_9226(() -> class_2561.method_43470("§cCompanion desequipado"), false);
                return 1;
            }
        }
        return 0;
    }

    private static int showStatus(CommandContext<class_2168> context) {
        if (context.getSource().method_9228() instanceof class_3222 player) {
            if (player instanceof ICompanionPlayer companionPlayer) {
                class_1799 item = companionPlayer.ghastlings$getCompanionItem();
                boolean active = companionPlayer.ghastlings$isCompanionActive();
                // An empty slot shows "Vacío" instead of an item name. The active flag is read
                // separately, so the two values are reported independently.
                String itemName = item.method_7960() ? "Vacío" : item.method_7964().getString();
                String status = active ? "§aActivo" : "§7Inactivo";
                
                context.getSource().method_9226(() -> class_2561.method_43470("§6Companion Slot:§r " + itemName + " | Estado: " + status), false);
                return 1;
            }
        }
        return 0;
    }
}
