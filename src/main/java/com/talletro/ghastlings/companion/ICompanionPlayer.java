/*
 * Per-player companion item and active flag, set by CompanionSlot and CompanionManager, whose tick
 * reads the item.
 */
package com.talletro.ghastlings.companion;

import net.minecraft.class_1799;

public interface ICompanionPlayer {
    class_1799 ghastlings$getCompanionItem();
    void ghastlings$setCompanionItem(class_1799 stack);
    boolean ghastlings$isCompanionActive();
    void ghastlings$setCompanionActive(boolean active);
}
