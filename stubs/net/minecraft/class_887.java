// Stand-in for Minecraft's CreeperEntityRenderer (class_887): plain host code for the Ghastlings build and tests, not the real game.
package net.minecraft;

/** Renders a creeper with the game's creeper model and texture. */
public class class_887 extends class_927<class_1548, class_10010, class_583<class_10010>> {
    /** Plumbing: the game's creeper model layer. */
    static final class_5601 CREEPER_LAYER = new class_5601(class_2960.method_60655("minecraft", "creeper"), "main");
    private static final class_2960 TEXTURE = class_2960.method_60655("minecraft", "textures/entity/creeper/creeper.png");

    public class_887(class_5617.class_5618 context) {
        // No charged-creeper overlay layer is added, unlike Minecraft, whose creeper renderer adds
        // one.
        super(context, new class_583<class_10010>(context.method_32167(CREEPER_LAYER)) { }, 0.5F);
    }

    /** Plumbing: the creeper mesh: a head, a body and four legs. */
    static class_5607 createCreeperModelData() {
        class_5609 data = new class_5609();
        class_5610 root = data.method_32111();
        root.method_32117("head", class_5606.method_32108().method_32101(0, 0)
                .method_32098(-4.0F, -8.0F, -4.0F, 8.0F, 8.0F, 8.0F, class_5605.field_27715),
                class_5603.method_32090(0.0F, 6.0F, 0.0F));
        root.method_32117("body", class_5606.method_32108().method_32101(16, 16)
                .method_32098(-4.0F, 0.0F, -2.0F, 8.0F, 12.0F, 4.0F, class_5605.field_27715),
                class_5603.method_32090(0.0F, 6.0F, 0.0F));
        class_5606 leg = class_5606.method_32108().method_32101(0, 16)
                .method_32098(-2.0F, 0.0F, -2.0F, 4.0F, 6.0F, 4.0F, class_5605.field_27715);
        root.method_32117("right_hind_leg", leg, class_5603.method_32090(-2.0F, 18.0F, 4.0F));
        root.method_32117("left_hind_leg", leg, class_5603.method_32090(2.0F, 18.0F, 4.0F));
        root.method_32117("right_front_leg", leg, class_5603.method_32090(-2.0F, 18.0F, -4.0F));
        root.method_32117("left_front_leg", leg, class_5603.method_32090(2.0F, 18.0F, -4.0F));
        return class_5607.method_32110(data, 64, 32);
    }

    @Override
    public class_10010 method_55269() {
        return new class_10010();
    }

    /** getTexture of a creeper. */
    public class_2960 method_3899(class_10010 state) {
        return TEXTURE;
    }

    /** getTexture: the creeper's own {@link #method_3899}. */
    @Override
    public class_2960 method_3885(class_10010 state) {
        return this.method_3899(state);
    }
}
