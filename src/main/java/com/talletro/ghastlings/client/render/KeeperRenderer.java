/*
 * Renders the keeper through the inherited renderer and supplies one fixed texture, in the
 * ghastlings namespace, whatever the render state passed in holds.
 */
package com.talletro.ghastlings.client.render;

import net.minecraft.class_10010;
import net.minecraft.class_2960;
import net.minecraft.class_5617;
import net.minecraft.class_887;

public class KeeperRenderer extends class_887 {
    private static final class_2960 KEEPER_TEXTURE = class_2960.method_60655("ghastlings",
            "textures/entity/keeper.png");

    public KeeperRenderer(class_5617.class_5618 context) {
        super(context);
    }

    @Override
    public class_2960 method_3899(class_10010 renderState) {
        return KEEPER_TEXTURE;
    }
}
