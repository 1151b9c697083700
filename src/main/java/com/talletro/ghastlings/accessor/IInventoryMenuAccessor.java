package com.talletro.ghastlings.accessor;

import com.talletro.ghastlings.companion.CompanionContainer;
import com.talletro.ghastlings.companion.CompanionSlot;

/**
 * Accessor interface for accessing companion slot and inventory from InventoryMenu
 */
public interface IInventoryMenuAccessor {
    /**
     * The ghastlings$ prefix keeps these names apart from any InventoryMenu members that share
     * them.
     */
    CompanionContainer ghastlings$getCompanionContainer();

    CompanionSlot ghastlings$getCompanionSlot();
}
