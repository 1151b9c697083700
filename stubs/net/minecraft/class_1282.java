// Stand-in for Minecraft's DamageSource (class_1282): plain host code for the Ghastlings build and tests, not the real game.
package net.minecraft;

/** What dealt damage: its type, the direct source entity and the attacker (either may be null). */
public class class_1282 {
    private final class_5321<DamageType> type;
    private final class_1297 source;
    private final class_1297 attacker;

    public class_1282(class_5321<DamageType> type, class_1297 source, class_1297 attacker) {
        this.type = type;
        this.source = source;
        this.attacker = attacker;
    }

    /** isOf */
    public boolean method_49708(class_5321<DamageType> type) {
        return this.type.equals(type);
    }

    /** getAttacker */
    public class_1297 method_5529() {
        return attacker;
    }

    public class_1297 getSource() {
        return source;
    }

    @Override
    public String toString() {
        return "DamageSource[" + type.getValue() + "]";
    }
}
