// Stand-in for Fabric API's LootTableSource: plain host code for the Ghastlings build and tests, not the real Fabric API.
package net.fabricmc.fabric.api.loot.v3;

/** Where a loot table came from. */
public enum LootTableSource {
    /** Shipped with the game. */
    VANILLA(true),
    /** Shipped in a mod's built-in data. */
    MOD(true),
    /** From a data pack, not replacing a built-in table. */
    DATA_PACK(false),
    /** From a data pack, replacing a built-in table. */
    REPLACED(false);

    private final boolean builtin;

    LootTableSource(boolean builtin) {
        this.builtin = builtin;
    }

    public boolean isBuiltin() {
        return builtin;
    }
}
