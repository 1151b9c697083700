/*
 * Holds the one model layer id, ghastlings:ghast_soul with layer "main", used at registration and
 * by the renderers.
 */
package com.talletro.ghastlings.client.model;

import net.minecraft.class_2960;
import net.minecraft.class_5601;

public class ModModelLayers {
    public static final class_5601 GHAST_SOUL = new class_5601(
        class_2960.method_60655("ghastlings", "ghast_soul"),
        "main"
    );
}
