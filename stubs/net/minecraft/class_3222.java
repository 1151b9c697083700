// Stand-in for Minecraft's ServerPlayerEntity (class_3222): plain host code for the Ghastlings build and tests, not the real game.
package net.minecraft;

import java.util.OptionalInt;
import java.util.UUID;

/** A player on the server, with its advancement tracker. */
public class class_3222 extends class_1657 {
    private final class_2985 advancementTracker;
    /** Plumbing: the operator level the server gives this player (0: no operator). */
    public int permissionLevel;

    public class_3222(class_3218 world, String name, UUID uuid) {
        super(world, name, uuid);
        this.advancementTracker = new class_2985(this);
    }

    /**
     * getServerWorld. Declared as {@code class_1937} (always a {@code class_3218} at run time) so
     * the mod's {@code method_51469() instanceof class_3218 level} compiles with Java 17.
     */
    public class_1937 method_51469() {
        return method_73183();
    }

    /**
     * openHandledScreen; the client playing as this player then opens the menu's screen, as the
     * game's open-screen packet makes it do.
     */
    @Override
    public OptionalInt method_17355(class_3908 factory) {
        OptionalInt syncId = super.method_17355(factory);
        class_310 client = class_310.method_1551();
        if (syncId.isPresent() && client.getServerPlayer() == this) {
            client.openHandledScreen(field_7512.getType(), syncId.getAsInt(), factory.method_5476());
        }
        return syncId;
    }

    /** getAdvancementTracker */
    public class_2985 method_14236() {
        return advancementTracker;
    }

    /** A command source for this player. */
    public class_2168 getCommandSource() {
        return class_2168.of(((class_3218) method_73183()).method_8503(), this);
    }
}
