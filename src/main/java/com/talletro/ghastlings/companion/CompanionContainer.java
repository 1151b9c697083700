/*
 * Exposes the player's companion item as a one-slot inventory that holds no stack of its own.
 * Every read and write goes through the owner's ICompanionPlayer accessors, so the slot index is
 * never consulted. On construction it restores any item saved in CompanionDataManager. After that,
 * method_5447 and method_5448 write through method_5431, which passes the current item to
 * CompanionEvents.saveCompanionItem for persistence.
 */
package com.talletro.ghastlings.companion;

import com.talletro.ghastlings.Ghastlings;
import com.talletro.ghastlings.advancement.ModCriteria;

import net.minecraft.class_1263;
import net.minecraft.class_1657;
import net.minecraft.class_1799;
import net.minecraft.class_3222;

/**
 * A simple inventory implementation for the companion slot.
 */
public class CompanionContainer implements class_1263 {
    private final class_1657 owner;
    /**
     * This flag is true only while the constructor runs. It makes method_5431 return before saving
     * during that time.
     */
    private boolean initializing = true;
    
    public CompanionContainer(class_1657 owner) {
        this.owner = owner;
        
        // Load saved item from DataManager
        if (owner instanceof class_3222 serverPlayer && CompanionDataManager.isInitialized()) {
            class_1799 savedItem = CompanionDataManager.getCompanionItem(serverPlayer.method_5667());
            if (!savedItem.method_7960()) {
                if (owner instanceof ICompanionPlayer companionPlayer) {
                    // Restoring calls the player setters directly, not method_5447. As a result,
                    // no advancement fires and no save is made for an item that was already
                    // stored.
                    companionPlayer.ghastlings$setCompanionItem(savedItem.method_7972());
                    companionPlayer.ghastlings$setCompanionActive(true);
                }
                Ghastlings.LOGGER.info("CompanionContainer loaded item from DataManager: {}", savedItem);
            }
        }
        
        initializing = false;
    }
    
    @Override
    public int method_5439() {
        return 1;
    }
    
    @Override
    public boolean method_5442() {
        return method_5438(0).method_7960();
    }
    
    @Override
    public class_1799 method_5438(int slot) {
        if (owner instanceof ICompanionPlayer companionPlayer) {
            return companionPlayer.ghastlings$getCompanionItem();
        }
        return class_1799.field_8037;
    }
    
    @Override
    public class_1799 method_5434(int slot, int amount) {
        // Only a positive amount taken from a non-empty slot removes anything. The remainder, or
        // the empty stack, is written back through method_5447, which updates the active flag and
        // saves.
        class_1799 current = method_5438(slot);
        if (!current.method_7960() && amount > 0) {
            class_1799 removed = current.method_7971(amount);
            method_5447(slot, current.method_7960() ? class_1799.field_8037 : current);
            return removed;
        }
        return class_1799.field_8037;
    }
    
    @Override
    public class_1799 method_5441(int slot) {
        // Unlike method_5447, this clears the item directly. The active flag is not changed and
        // method_5431 is not called.
        class_1799 current = method_5438(slot);
        if (owner instanceof ICompanionPlayer companionPlayer) {
            companionPlayer.ghastlings$setCompanionItem(class_1799.field_8037);
        }
        return current;
    }
    
    @Override
    public void method_5447(int slot, class_1799 stack) {
        class_1799 previousItem = method_5438(slot);
        boolean wasEmpty = previousItem.method_7960();

        // Force max stack size of 1 for companion slot
        if (stack.method_7947() > 1) {
            stack.method_7939(1);
        }

        if (owner instanceof ICompanionPlayer companionPlayer) {
            companionPlayer.ghastlings$setCompanionItem(stack.method_7972());
            companionPlayer.ghastlings$setCompanionActive(!stack.method_7960());
        }

        // Trigger advancement when an item is placed into the empty slot
        if (wasEmpty && !stack.method_7960() && owner instanceof class_3222 serverPlayer) {
            ModCriteria.triggerSoulBound(serverPlayer);
        }

        method_5431();
    }
    
    @Override
    public void method_5431() {
        // Don't save during initialization
        if (initializing) {
            return;
        }
        
        // Save to DataManager when container is modified
        class_1799 item = method_5438(0);
        // Saving needs both a server player and a loaded data manager. An empty item goes through
        // saveCompanionItem, which removes the stored entry.
        if (owner instanceof class_3222 serverPlayer && CompanionDataManager.isInitialized()) {
            CompanionEvents.saveCompanionItem(serverPlayer, item);
        }
    }
    
    @Override
    public boolean method_5443(class_1657 player) {
        // This is a reference comparison, so only the exact owning player object passes.
        return player == owner;
    }
    
    @Override
    public void method_5448() {
        // Clearing through method_5447 also sets the active flag to false and persists the
        // removal.
        method_5447(0, class_1799.field_8037);
    }
}
