// Stand-in for Minecraft's DamageSources (class_8109): plain host code for the Ghastlings build and tests, not the real game.
package net.minecraft;

/** Makes damage sources (one instance per world). */
public class class_8109 {
    /** indirectMagic */
    public class_1282 method_48815(class_1297 source, class_1297 attacker) {
        return new class_1282(class_8111.INDIRECT_MAGIC, source, attacker);
    }

    public class_1282 generic() {
        return new class_1282(class_8111.GENERIC, null, null);
    }

    public class_1282 fall() {
        return new class_1282(class_8111.field_42345, null, null);
    }

    public class_1282 drown() {
        return new class_1282(class_8111.field_42342, null, null);
    }

    public class_1282 lightningBolt() {
        return new class_1282(class_8111.LIGHTNING_BOLT, null, null);
    }

    public class_1282 playerAttack(class_1657 attacker) {
        return new class_1282(class_8111.PLAYER_ATTACK, attacker, attacker);
    }

}
