/*
 * Checks what starting the game leaves behind. The server test looks up each of the mod's entries
 * by id and compares them with the mod's own static fields, and counts how many ids in a registry
 * carry the mod's namespace. It then runs the companion command, checks the sync payload's codec
 * and receiver, and joins one player to inspect the companion slot the inventory menu gained. The
 * client test asks the client rendering registries for the model layer, a renderer for each
 * companion entity type, and the screen provider of the smithing table menu. Both tests use the
 * server that GameTest starts once for the class.
 */
package com.talletro.ghastlings;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.talletro.ghastlings.accessor.IInventoryMenuAccessor;
import com.talletro.ghastlings.client.model.ModModelLayers;
import com.talletro.ghastlings.companion.CompanionSlot;
import com.talletro.ghastlings.companion.ICompanionPlayer;
import com.talletro.ghastlings.network.CompanionNetworking.SyncCompanionPayload;
import com.talletro.ghastlings.registry.ModBlocks;
import com.talletro.ghastlings.registry.ModDataComponents;
import com.talletro.ghastlings.registry.ModEntities;
import com.talletro.ghastlings.registry.ModMenuTypes;

import java.util.List;
import java.util.UUID;

import net.fabricmc.fabric.api.client.rendering.v1.EntityModelLayerRegistry;
import net.fabricmc.fabric.api.client.rendering.v1.EntityRendererRegistry;
import net.fabricmc.fabric.api.networking.v1.PayloadTypeRegistry;
import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.fabricmc.fabric.api.object.builder.v1.entity.FabricDefaultAttributeRegistry;
import net.minecraft.class_1299;
import net.minecraft.class_1747;
import net.minecraft.class_2960;
import net.minecraft.class_3222;
import net.minecraft.class_3929;
import net.minecraft.class_5134;
import net.minecraft.class_5617;
import net.minecraft.class_7923;
import net.minecraft.class_897;

import org.junit.jupiter.api.Test;

/** The game start as the host runs it: the entrypoints, then an integrated server and one player. */
class StartTest extends GameTest {
    /**
     * Every id the mod registers uses Ghastlings.MOD_ID as its namespace, so the path alone names
     * the entry looked up.
     */
    private static class_2960 id(String path) {
        return class_2960.method_60655(Ghastlings.MOD_ID, path);
    }

    /**
     * Adds 1 for each id whose namespace equals the mod id and 0 for any other id, so an empty
     * iterable gives 0. A registry holding 24 mod items among the game's own gives 24.
     */
    private static long modIds(Iterable<class_2960> ids) {
        long count = 0;
        for (class_2960 id : ids) {
            count += id.getNamespace().equals(Ghastlings.MOD_ID) ? 1 : 0;
        }
        return count;
    }

    @Test
    void serverStartRegistersTheModAndAJoiningPlayerGetsTheCompanionSlot() throws Exception {
        // Lookup by id must return the very instance held in the mod's static field, so assertSame
        // proves registration used that object and not an equal copy.
        assertSame(ModDataComponents.GHAST_SOUL_DATA, class_7923.field_49658.get(id("ghast_soul_data")));
        assertSame(ModBlocks.SOUL_SMITHING_TABLE, class_7923.field_41175.get(id("soul_smithing_table")));
        // A second registry must also hold an entry under the block's path; only its presence is
        // checked.
        assertNotNull(class_7923.field_41181.get(id("soul_smithing_table")));
        // The item under the block's path must be a class_1747 whose getBlock() returns the mod's
        // block, so the block has an item form that points back to it.
        assertSame(ModBlocks.SOUL_SMITHING_TABLE,
                assertInstanceOf(class_1747.class, class_7923.field_41178.get(id("soul_smithing_table"))).getBlock());
        // Exactly 24 items carry the mod's namespace, so adding or removing an item means changing
        // this count.
        assertEquals(24, modIds(class_7923.field_41178.ids()));
        assertSame(ModMenuTypes.SOUL_SMITHING_TABLE, class_7923.field_41187.get(id("soul_smithing_table")));
        // Only checks that an entry exists under the id ghastlings in this registry.
        assertNotNull(class_7923.field_44687.get(id("ghastlings")));

        // Ten soul types plus the keeper make eleven. Their count must equal the number of entity
        // type ids in the mod's namespace, so a new entity type needs an entry here.
        List<String> types = List.of("ghast_soul", "fire_ghast_soul", "lightning_ghast_soul", "healing_ghast_soul",
                "wind_ghast_soul", "ice_ghast_soul", "poison_ghast_soul", "water_ghast_soul", "wither_ghast_soul",
                "ender_ghast_soul", "keeper");
        assertEquals(types.size(), modIds(class_7923.field_41177.ids()));
        for (String type : types) {
            // Default attributes are read per type; the keeper's max health base must be 20.0 and
            // every soul's 10.0, with the type name labelling a failure.
            double maxHealth = FabricDefaultAttributeRegistry.get(class_7923.field_41177.get(id(type)))
                    .getBaseValue(class_5134.field_23716);
            assertEquals(type.equals("keeper") ? 20.0 : 10.0, maxHealth, type);
        }

        // The console source runs companion status and gets 0, while a misspelt root fails to
        // parse and throws instead of returning a count.
        assertEquals(0, server.getCommandManager().execute(server.getCommandSource(), "companion status"));
        assertThrows(CommandSyntaxException.class,
                () -> server.getCommandManager().execute(server.getCommandSource(), "companions status"));
        // The client-to-server payload type must map to the payload's own codec instance, and a
        // server receiver must exist for it.
        assertSame(SyncCompanionPayload.CODEC, PayloadTypeRegistry.playC2S().get(SyncCompanionPayload.TYPE));
        assertNotNull(ServerPlayNetworking.getReceiver(SyncCompanionPayload.TYPE));

        // A fresh player starts with an empty companion item. The accessor returns a slot that is
        // one of the menu's own slots, placed at x 77, y 8.
        class_3222 player = server.join("StartTester", UUID.randomUUID());
        assertTrue(assertInstanceOf(ICompanionPlayer.class, player).ghastlings$getCompanionItem().method_7960());
        CompanionSlot slot = ((IInventoryMenuAccessor) player.field_7498).ghastlings$getCompanionSlot();
        assertTrue(player.field_7498.field_7761.contains(slot));
        assertEquals(77, slot.field_7873);
        assertEquals(8, slot.field_7872);
    }

    @Test
    void clientStartRegistersTheModelLayerRenderersAndScreen() {
        assertNotNull(EntityModelLayerRegistry.getModelData(ModModelLayers.GHAST_SOUL));
        for (class_1299<?> type : List.of(ModEntities.GHAST_SOUL, ModEntities.FIRE_GHAST_SOUL, ModEntities.KEEPER,
                ModEntities.LIGHTNING_GHAST_SOUL, ModEntities.HEALING_GHAST_SOUL, ModEntities.WIND_GHAST_SOUL,
                ModEntities.ICE_GHAST_SOUL, ModEntities.POISON_GHAST_SOUL, ModEntities.WATER_GHAST_SOUL,
                ModEntities.WITHER_GHAST_SOUL, ModEntities.ENDER_GHAST_SOUL)) {
            class_5617<?> factory = EntityRendererRegistry.getFactory(type);
            assertInstanceOf(class_897.class, factory.create(new class_5617.class_5618()), type.toString());
        }
        assertNotNull(class_3929.getProvider(ModMenuTypes.SOUL_SMITHING_TABLE));
    }
}
