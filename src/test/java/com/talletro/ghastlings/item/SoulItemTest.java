/*
 * Exercises the soul and essence items through the running game that GameTest provides: health
 * bars, tooltips and the mod's creative tab. The helpers build a soul stack carrying
 * GhastSoulData, read its bar back as one string, and gather tooltip lines as plain text, so each
 * test compares strings or lists. The abilities map feeds two tests: the bar test uses only its
 * keys, and the tooltip test parses its values.
 */
package com.talletro.ghastlings.item;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;

import com.talletro.ghastlings.GameTest;
import com.talletro.ghastlings.component.GhastSoulData;
import com.talletro.ghastlings.registry.ModDataComponents;
import com.talletro.ghastlings.registry.ModItems;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.stream.Stream;
import net.minecraft.class_10712;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1836;
import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_3532;
import net.minecraft.class_7923;
import org.junit.jupiter.api.Test;

class SoulItemTest extends GameTest {
    /** Element souls' ability lines: "n text" is shown up to level n. */
    static Map<class_1792, String> abilities() {
        // Each value is split on "|". A part's first digit is the highest level that shows its
        // text. Parts must stay in rising level order, because the tooltip test takes the first
        // part whose digit is at least the level. For water at level 3, "1" and "2" are too low,
        // so "4" matches and gives the aquatic vision line.
        return Map.of(
                ModItems.FIRE_GHAST_SOUL, "4 Shoots fireballs that burn enemies|5 Shoots fireballs with soul fire",
                ModItems.WATER_GHAST_SOUL, "1 Grants Water Breathing|2 Grants Water Breathing and swim speed"
                        + "|4 Grants aquatic vision and swim speed|5 Grants full underwater power",
                ModItems.LIGHTNING_GHAST_SOUL, "4 Strikes enemies with lightning|5 Strikes enemies with chain lightning",
                ModItems.ICE_GHAST_SOUL, "4 Shoots ice that slows enemies|5 Shoots ice that freezes enemies",
                ModItems.WIND_GHAST_SOUL, "3 Shoots wind charges that push enemies|5 Shoots wind charges that launch enemies",
                ModItems.POISON_GHAST_SOUL, "4 Spits poison at enemies|5 Spits noxious poison at enemies",
                ModItems.HEALING_GHAST_SOUL, "4 Heals you when low on health|5 Heals you and grants protection",
                ModItems.WITHER_GHAST_SOUL, "4 Inflicts wither on enemies|5 Inflicts decaying wither on enemies",
                ModItems.ENDER_GHAST_SOUL, "2 Fires homing bullets and grants Slow Falling"
                        + "|4 Fires homing bullets that levitate enemies|5 Fires homing bullets that shift enemies");
    }

    static class_1799 soul(class_1792 item, int level, int health) {
        class_1799 stack = new class_1799(item);
        // Level and health are set through the data component; the bar test varies exactly these
        // two values.
        stack.method_57379(ModDataComponents.GHAST_SOUL_DATA, new GhastSoulData(level, health));
        return stack;
    }

    /** The bar as ItemStack reads it from the item: "hidden" or "width colour". */
    static String bar(class_1799 stack) {
        class_1792 item = stack.method_7909();
        // Width and colour are only read when the item reports the bar as visible, so a full soul
        // gives "hidden" rather than a zero-width bar.
        return item.method_31567(stack) ? item.method_31569(stack) + " " + item.method_31571(stack) : "hidden";
    }

    static String bar(int width, float ratio) {
        // Builds the expected colour from ratio/3 with the other two arguments at 1; ratio 0.5
        // passes 0.1667.
        return width + " " + class_3532.method_15369(ratio / 3, 1, 1);
    }

    static List<String> tooltip(class_1799 stack) {
        List<String> lines = new ArrayList<>();
        // Runs with default contexts and the basic tooltip type; each line is reduced to its plain
        // string, so styling never affects the comparison.
        stack.method_7909().method_67187(stack, class_1792.class_9635.DEFAULT, class_10712.DEFAULT,
                (class_2561 line) -> lines.add(line.getString()), class_1836.BASIC);
        return lines;
    }

    @Test
    void damagedSoulShowsAHealthBar() {
        class_1799 stack = new class_1799(ModItems.GHAST_SOUL);
        assertEquals("hidden", bar(stack));
        ((GhastSoulItem) ModItems.GHAST_SOUL).applyDamage(stack, 5);
        assertEquals(bar(7, 0.5f), bar(stack)); // round(6.5)
    }

    @Test
    void barWidthAndColourFollowHealthOverTheSoulsMaximum() {
        // Health 0 gives width 0 and ratio 0. Levels 1 and 4 share the plain soul's maximum of 10,
        // as the level-4 case with health 1 and ratio 0.1 shows.
        assertEquals(bar(0, 0), bar(soul(ModItems.GHAST_SOUL, 1, 0)));
        assertEquals(bar(1, 0.1f), bar(soul(ModItems.GHAST_SOUL, 4, 1)), "plain max is 10");
        assertEquals("hidden", bar(soul(ModItems.GHAST_SOUL, 4, 10)));
        // Health above the maximum still hides the bar rather than drawing past full.
        assertEquals("hidden", bar(soul(ModItems.GHAST_SOUL, 1, 12)), "over max");
        for (class_1792 item : abilities().keySet()) {
            // An element soul stack made without soul() must start at full health.
            assertEquals("hidden", bar(new class_1799(item)), item + " starts full");
            for (int level = 1; level <= 5; level++) {
                // An element soul's maximum grows with level, from 20 at level 1 to 40 at level 5.
                int max = 15 + 5 * level;
                String at = item + " level " + level;
                assertEquals("hidden", bar(soul(item, level, max)), at);
                // One point below the maximum shows the bar. At level 1 the maximum is 20, so the
                // width is round(13 * 19 / 20) = round(12.35) = 12 and the ratio is 0.95.
                assertEquals(bar(Math.round(13f * (max - 1) / max), (max - 1f) / max), bar(soul(item, level, max - 1)), at);
            }
        }
    }

    @Test
    void elementSoulTooltipShowsLevelAndTheAbilityOfThatLevel() {
        String[] roman = {"I", "II", "III", "IV", "V"};
        abilities().forEach((item, spec) -> {
            for (int level = 1; level <= 5; level++) {
                String ability = null;
                for (String part : spec.split("\\|")) {
                    // charAt(0) - '0' reads a single digit, so levels in the spec must stay below
                    // 10. Fire at level 5 skips "4 ..." and takes "5 Shoots fireballs with soul
                    // fire".
                    if (ability == null && level <= part.charAt(0) - '0') {
                        ability = part.substring(1);
                    }
                }
                // The tooltip must be exactly four lines: the roman level (roman[level - 1], so
                // level 1 is "I"), a blank line, the heading, and the ability.
                assertEquals(List.of("Soul Level " + roman[level - 1], "", "When equipped:", ability),
                        tooltip(soul(item, level, 20)), item + " level " + level);
            }
        });
    }

    @Test
    void eachEssenceTooltipShowsItsTemplateLines() {
        Map<class_1792, String> effects = Map.of(ModItems.SOUL_ESSENCE, "Increases Soul Level",
                ModItems.FIRE_ESSENCE, "Grants fire abilities", ModItems.WATER_ESSENCE, "Grants aquatic abilities",
                ModItems.LIGHTNING_ESSENCE, "Grants lightning abilities", ModItems.ICE_ESSENCE, "Grants freezing abilities",
                ModItems.WIND_ESSENCE, "Grants wind abilities", ModItems.POISON_ESSENCE, "Grants poison abilities",
                ModItems.HEALING_ESSENCE, "Grants healing abilities", ModItems.WITHER_ESSENCE, "Grants wither abilities",
                ModItems.ENDER_ESSENCE, "Grants teleportation abilities");
        // Every essence, including the plain soul essence, must share the same six-line template
        // and differ only in the last line, which is indented by one space like " Soul".
        effects.forEach((item, effect) -> assertEquals(List.of("Soul Smithing Template", "", "Applies to:", " Soul",
                "When Applied:", " " + effect), tooltip(new class_1799(item)), item.toString()));
    }

    @Test
    void ghastlingsTabListsTheModsItemsInOrder() {
        var tab = class_7923.field_44687.get(class_2960.method_60655("ghastlings", "ghastlings"));
        // The name must be the translatable key itself and also resolve to "Ghastlings", which
        // catches a missing language entry.
        assertEquals(class_2561.method_43471("itemGroup.ghastlings"), tab.getDisplayName());
        assertEquals("Ghastlings", tab.getDisplayName().getString());
        assertEquals(ModItems.SOUL_VESSEL, tab.getIcon().method_7909());

        String expected = "soul_smithing_table soul_vessel soul_crystal soul_shard soul_essence fire_essence"
                + " water_essence lightning_essence ice_essence wind_essence poison_essence healing_essence"
                + " wither_essence ender_essence ghast_soul fire_ghast_soul water_ghast_soul lightning_ghast_soul"
                + " ice_ghast_soul wind_ghast_soul poison_ghast_soul healing_ghast_soul wither_ghast_soul ender_ghast_soul";
        List<class_1799> contents = tab.buildContents();
        // Order matters: each expected name gets the "ghastlings:" prefix and is compared as a
        // list against each stack's item id string.
        assertEquals(Stream.of(expected.split(" ")).map(p -> "ghastlings:" + p).toList(),
                contents.stream().map(s -> s.method_7909().toString()).toList());
        for (class_1799 stack : contents) {
            String name = stack.method_7964().getString();
            // A name still starting with "item." or "block." is a raw translation key that found
            // no language entry.
            assertFalse(name.startsWith("item.") || name.startsWith("block."), "untranslated " + name);
        }
    }
}
