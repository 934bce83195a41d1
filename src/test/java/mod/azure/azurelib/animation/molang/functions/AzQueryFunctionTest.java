/*
 * Runs the Molang query functions on entity names and equipment through MolangParser and
 * AzMolangQueryContext, against one shared player. start() runs the mod initializer and registers
 * two items: 2001 under the bare id diamond_sword with the swords tag, and 2002 as mymod:stick. It
 * puts the sword in main[0] and the stick in field_746[3], which the head-slot queries find. The
 * tests read that fixed state, and any test that changes it restores it.
 */
package mod.azure.azurelib.animation.molang.functions;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import mod.azure.azurelib.AzureLibMod;
import mod.azure.azurelib.animation.molang.AzMolangQueryContext;
import mod.azure.azurelib.core.molang.MolangParser;
import mod.azure.azurelib.core.molang.MolangQueryContext;

import net.minecraft.class_124;
import net.minecraft.class_142;
import net.minecraft.class_18;
import net.minecraft.class_31;
import net.minecraft.class_54;
import net.minecraft.class_57;
import net.modificationstation.stationapi.api.registry.ItemRegistry;
import net.modificationstation.stationapi.api.tag.TagKey;
import net.modificationstation.stationapi.api.util.Identifier;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class AzQueryFunctionTest {

    /**
     * WORLD and STEVE are static, so every test sees the same equipment that start() sets up.
     */
    static final class_18 WORLD = new class_18(false);
    static final class_54 STEVE = new class_54(WORLD, "Steve");

    @BeforeAll
    static void start() {
        new AzureLibMod().onInitialize();
        class_124 sword = new class_124(2001);
        ItemRegistry.INSTANCE.register(Identifier.of("diamond_sword"), sword);
        ItemRegistry.INSTANCE.register(Identifier.of("mymod:stick"), new class_124(2002));
        TagKey.of(ItemRegistry.KEY, Identifier.of("swords")).add(sword);
        STEVE.field_519.main[0] = new class_31(2001, 1, 0);
        STEVE.field_519.field_746[3] = new class_31(2002, 1, 0);
    }

    static double eval(class_57 entity, String expression) throws Exception {
        return new AzMolangQueryContext(entity).evaluate(MolangParser.parse(expression));
    }

    @Test
    void theFourQueriesThroughTheParser() throws Exception {
        assertEquals(1, eval(STEVE, "query.is_name_any('Alex', 'Steve')"));
        // The name match is case-sensitive, so 'steve' does not match "Steve".
        assertEquals(0, eval(STEVE, "query.is_name_any('steve')"));
        // The arguments are a slot, then 0, then the ids to match against the stack in that slot.
        assertEquals(1, eval(STEVE, "query.is_item_name_any('main_hand', 0, 'diamond_sword')"));
        // any_tag needs just one matching tag: 'logs' misses, and '#swords' matches because a
        // leading # is accepted.
        assertEquals(1, eval(STEVE, "query.equipped_item_any_tag('mainhand', 'logs', '#swords')"));
        // all_tags needs every tag to match, so 'logs' makes the result 0 even though 'swords'
        // matches.
        assertEquals(0, eval(STEVE, "query.equipped_item_all_tags('mainhand', 'swords', 'logs')"));
        assertEquals(1, eval(STEVE, "query.equipped_item_all_tags('mainhand', 'swords', '#swords')"));
        // A call with too few arguments fails in parse, not at evaluation; is_item_name_any needs
        // at least 3.
        assertTrue(assertThrows(Exception.class, () -> MolangParser.parse("query.is_item_name_any('main_hand', 0)")).getMessage().contains("at least 3"));
        assertTrue(assertThrows(Exception.class, () -> MolangParser.parse("query.nope(1)")).getMessage().contains("'query.nope'"));
        assertTrue(assertThrows(Exception.class, () -> MolangParser.parse("query.is_name_any('a'")).getMessage().contains("Expected ')'"));
    }

    @Test
    void slotItemIdAndTagRules() throws Exception {
        // Numeric slot 1 is the (empty) off hand; any other number is the main hand.
        assertEquals(0, eval(STEVE, "query.is_item_name_any(1, 0, 'diamond_sword')"));
        assertEquals(1, eval(STEVE, "query.is_item_name_any(2, 0, 'diamond_sword')"));
        // Slot names and item ids are matched without regard to case: 'Slot.Armor.Head' reaches
        // the head and 'MyMod:Stick' reaches mymod:stick.
        assertEquals(1, eval(STEVE, "query.is_item_name_any('Slot.Armor.Head', 0, 'MyMod:Stick')"));
        // 'hand' is not a recognised slot name, so nothing matches.
        assertEquals(0, eval(STEVE, "query.is_item_name_any('hand', 0, 'diamond_sword')"));
        // Unqualified ids resolve under minecraft, so 'stick' is not mymod:stick.
        assertEquals(1, eval(STEVE, "query.is_item_name_any(0, 0, 'Minecraft:Diamond_Sword')"));
        assertEquals(0, eval(STEVE, "query.is_item_name_any('head', 0, 'stick')"));
        // A malformed tag name matches nothing, every time, and the next tag is still read.
        String badThenGood = "query.equipped_item_any_tag(0, 'Bad Tag!', 'swords')";
        assertEquals(1, eval(STEVE, badThenGood));
        assertEquals(1, eval(STEVE, badThenGood));
        // With field_751 at 0 the sword no longer counts for the tag query. The finally puts back
        // 1 so the other tests still find it.
        STEVE.field_519.main[0].field_751 = 0;
        try {
            assertEquals(0, eval(STEVE, "query.equipped_item_any_tag(0, 'swords')"));
        } finally {
            STEVE.field_519.main[0].field_751 = 1;
        }
    }

    @Test
    void otherContextsGiveZero() throws Exception {
        // A plain MolangQueryContext has no entity, so the query gives 0.
        assertEquals(0, new MolangQueryContext().evaluate(MolangParser.parse("query.is_name_any('Steve')")));
        // Evaluating the parsed query with no context at all also gives 0.
        assertEquals(0, MolangParser.parse("query.is_name_any('Steve')").get());
        assertEquals(0, eval(new class_142(WORLD), "query.equipped_item_any_tag(0, 'swords')"));
    }
}
