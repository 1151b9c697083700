// Example session on the stand-in host: it does the game's part and no more. It boots the game as
// a player's launcher does (the mod's entrypoints, its mixins woven by the agent), starts an
// integrated server, lets one player join and plays a short session, printing what each step returned.

import java.util.UUID;

import com.talletro.ghastlings.accessor.IInventoryMenuAccessor;
import com.talletro.ghastlings.companion.CompanionManager;
import com.talletro.ghastlings.companion.ICompanionPlayer;
import com.talletro.ghastlings.registry.ModItems;

import net.fabricmc.loader.impl.GameStart;
import net.minecraft.class_1713;
import net.minecraft.class_1723;
import net.minecraft.class_1799;
import net.minecraft.class_3222;
import net.minecraft.class_7923;
import net.minecraft.server.MinecraftServer;

public class Example {
    public static void main(String[] args) {
        // startServer runs the mod's entrypoints before it returns, so the registries printed just
        // below already hold the mod's items and entity types.
        MinecraftServer server = GameStart.startServer(GameStart.saveDir());
        System.out.println("Save folder: " + GameStart.saveDir().toAbsolutePath());
        System.out.println("Items: " + class_7923.field_41178.ids());
        System.out.println("Entity types: " + class_7923.field_41177.ids());

        // The UUID is derived from the name, so every run joins the same player and finds the
        // companion the previous run saved.
        class_3222 player = server.join("Steve", UUID.nameUUIDFromBytes("Steve".getBytes()));
        server.tick();
        class_1723 menu = player.field_7498;
        var companionSlot = ((IInventoryMenuAccessor) menu).ghastlings$getCompanionSlot();
        System.out.println("Companion slot " + menu.field_7761.indexOf(companionSlot) + " at ("
                + companionSlot.field_7873 + ", " + companionSlot.field_7872 + ") holds: "
                + ((ICompanionPlayer) player).ghastlings$getCompanionItem());

        // The player picks a fire soul up from the first hotbar slot and clicks it into the companion slot.
        player.method_31548().method_5447(0, new class_1799(ModItems.FIRE_GHAST_SOUL));
        // Slot 36 is the first hotbar slot: this click lifts the soul onto the cursor, and the
        // next one drops it into the companion slot, whose index is looked up rather than fixed.
        menu.onSlotClick(36, 0, class_1713.field_7790, player);
        menu.onSlotClick(menu.field_7761.indexOf(companionSlot), 0, class_1713.field_7790, player);
        System.out.println("Companion item: " + ((ICompanionPlayer) player).ghastlings$getCompanionItem());
        // The companion is spawned on a tick, so it is read only after this one.
        server.tick();
        var companion = CompanionManager.getCompanion(player);
        System.out.println("After a tick the companion is " + companion.getClass().getSimpleName()
                + " at (" + companion.method_23317() + ", " + companion.method_23318() + ", "
                + companion.method_23321() + "), level " + companion.getLevel() + ", health "
                + companion.method_6032());

        server.stop();
        System.out.println("Server stopped; companions saved in the save folder.");
    }
}
