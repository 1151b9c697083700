// Stand-in for Minecraft's LightningEntity (class_1538): plain host code for the Ghastlings build and tests, not the real game.
package net.minecraft;

/**
 * A lightning bolt. On its first tick on a server, unless cosmetic, it deals 5 damage to every
 * living entity within 3 blocks of it; then it is removed.
 */
public class class_1538 extends class_1297 {
    private static final double RADIUS = 3.0;
    private boolean cosmetic;

    public class_1538(class_1299<? extends class_1538> type, class_1937 world) {
        super(type, world);
    }

    /** setCosmetic */
    public void method_29498(boolean cosmetic) {
        this.cosmetic = cosmetic;
    }

    public boolean isCosmetic() {
        return cosmetic;
    }

    @Override
    public void method_5773() {
        super.method_5773();
        if (method_73183() instanceof class_3218 world) {
            if (!cosmetic) {
                class_1282 source = world.getDamageSources().lightningBolt();
                for (class_1309 entity : world.method_8390(class_1309.class, method_5829().method_1014(RADIUS),
                        e -> e.method_5739(this) <= RADIUS)) {
                    entity.method_64397(world, source, 5.0F);
                }
            }
            // The bolt is gone after one tick; Minecraft's bolt lingers a few ticks and sets
            // entities alight.
            method_31472();
        }
    }
}
