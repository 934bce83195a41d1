/*
 * Shared base for Molang query functions that inspect an entity's equipment and items. The
 * inherited context hook passes only AzMolangQueryContext instances on to the subclass evaluate,
 * so subclasses never see any other context type. Subclasses typically go from slotArg to itemIn,
 * then to itemId, isItemNamed or hasItemTag. Each stage returns null or false on missing input, so
 * the chain ends in 0. Each instance holds its own state: a scratch slot that slotArg reuses, and
 * a tag cache that lasts as long as the function.
 */
package mod.azure.azurelib.animation.molang.functions;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import mod.azure.azurelib.animation.molang.AzMolangQueryContext;
import mod.azure.azurelib.core.math.IValue;
import mod.azure.azurelib.core.molang.MolangQueryContext;
import mod.azure.azurelib.core.molang.functions.query.ContextQueryFunction;
import mod.azure.azurelib.core.molang.runtime.MolangSlot;
import mod.azure.azurelib.platform.mc.Mc;
import mod.azure.azurelib.util.AzEquipmentSlot;

import net.minecraft.class_124;
import net.minecraft.class_127;
import net.minecraft.class_31;
import net.modificationstation.stationapi.api.tag.TagKey;

/**
 * Base of a query function that reads the animatable through {@link AzMolangQueryContext}, with helpers for equipment slot
 * arguments, item ids and item tags.
 */
public abstract class AzQueryFunction extends ContextQueryFunction {

    /**
     * Reused by every slotArg call so that no slot is allocated per evaluation. It is cleared
     * after each read, so no argument value stays held between calls.
     */
    private final MolangSlot scratch = new MolangSlot();
    /**
     * Maps the raw tag argument, including any leading #, to its parsed key. A null value marks a
     * name that failed to parse, so that name is not parsed again.
     */
    private final Map<String, TagKey<class_124>> tagCache = new HashMap<>();

    protected AzQueryFunction(IValue[] values, String name) throws Exception {
        super(values, name);
    }

    /**
     * The inherited {@link MolangQueryContext} hook. Returns 0 when the context is not an {@link AzMolangQueryContext}.
     */
    @Override
    protected final double evaluate(MolangQueryContext context) {
        // This overload is final, so subclasses implement only the AzMolangQueryContext overload,
        // and a foreign context never reaches them.
        return context instanceof AzMolangQueryContext az ? evaluate(az) : 0;
    }

    /**
     * The mc-side evaluate hook, given the {@link AzMolangQueryContext} of the query.
     */
    protected abstract double evaluate(AzMolangQueryContext context);

    /**
     * The current query context, or {@code null} when the active context is not an {@link AzMolangQueryContext}.
     */
    protected static AzMolangQueryContext currentContext() {
        MolangQueryContext ctx = MolangQueryContext.current();
        return ctx instanceof AzMolangQueryContext az ? az : null;
    }

    /**
     * Parses the equipment slot at {@code index}, returning {@code fallback} when the argument is missing and {@code null} when
     * it is not a recognised slot name. A numeric slot argument of {@code 1} reads as the off hand, any other number as the main hand.
     */
    protected AzEquipmentSlot slotArg(int index, AzEquipmentSlot fallback) {
        // A slot index past the end of the argument list gives the fallback. The tag and name
        // functions pass null, so a missing slot ends their evaluation with 0.
        if (index >= args.length) return fallback;
        argInto(index, scratch);
        String slotName = scratch.string();
        double slotNumber = scratch.number();
        scratch.clear();
        // No string means a numeric argument. The cast truncates, so 1.9 reads as 1 and selects
        // the off hand, while 0, 2 or -1 select the main hand.
        if (slotName == null) return (int) slotNumber == 1 ? AzEquipmentSlot.OFFHAND : AzEquipmentSlot.MAINHAND;
        // Matching ignores case under the root locale, so "Slot.Armor.Head" gives HEAD. An unknown
        // name such as "hand" gives null, which itemIn turns into no stack.
        return switch (slotName.toLowerCase(Locale.ROOT)) {
        case "main_hand", "mainhand", "slot.weapon.mainhand" -> AzEquipmentSlot.MAINHAND;
        case "off_hand", "offhand", "slot.weapon.offhand" -> AzEquipmentSlot.OFFHAND;
        case "slot.armor.head", "head" -> AzEquipmentSlot.HEAD;
        case "slot.armor.chest", "chest" -> AzEquipmentSlot.CHEST;
        case "slot.armor.legs", "legs" -> AzEquipmentSlot.LEGS;
        case "slot.armor.feet", "feet" -> AzEquipmentSlot.FEET;
        default -> null;
        };
    }

    /**
     * True when the stack holds nothing: a null reference, no item, or a count of zero or less.
     */
    protected static boolean isEmpty(class_31 stack) {
        return stack == null || Mc.item(stack) == null || Mc.count(stack) <= 0;
    }

    /**
     * The living entity's item in the given equipment slot, or {@code null} when there is no living entity, no slot, or the
     * stack is empty.
     */
    protected static class_31 itemIn(AzMolangQueryContext context, AzEquipmentSlot slot) {
        class_127 entity = context.livingEntity();
        if (entity == null || slot == null) return null;
        class_31 raw = slot.getStack(entity);
        // Empty stacks come back as null, so callers only need to test for null.
        return isEmpty(raw) ? null : raw;
    }

    /**
     * The item's registry id, or {@code null} when empty. Unqualified ids resolve under the {@code minecraft} namespace, so
     * ids such as {@code "diamond_sword"} match the namespaced form.
     */
    protected static String itemId(class_31 stack) {
        if (isEmpty(stack)) return null;
        String registered = Mc.itemIdentifier(Mc.item(stack));
        // An item with no registered id yields null, which isItemNamed treats as no match.
        if (registered == null) return null;
        return normalizeItemId(registered);
    }

    /**
     * True when the stack's item id equals the given name, resolving unqualified ids under {@code minecraft}.
     */
    protected static boolean isItemNamed(class_31 stack, String name) {
        if (name == null || name.isEmpty()) return false;
        String id = itemId(stack);
        // Both sides go through normalizeItemId, so "Diamond_Sword" and "minecraft:diamond_sword"
        // compare equal.
        return id != null && id.equals(normalizeItemId(name));
    }

    /**
     * Lowercases an item id and resolves an unqualified one under the {@code minecraft} namespace, leaving a namespaced id untouched.
     */
    protected static String normalizeItemId(String id) {
        String lower = id.toLowerCase(Locale.ROOT);
        // Example: "Stick" becomes "minecraft:stick", while "mymod:Gem" is only lowercased, to
        // "mymod:gem".
        return lower.indexOf(':') < 0 ? "minecraft:" + lower : lower;
    }

    /**
     * Whether the stack belongs to the named item tag. A leading {@code #} is ignored. The tag handle is parsed once per name
     * and cached, including a failed parse.
     */
    protected boolean hasItemTag(class_31 stack, String tagName) {
        if (isEmpty(stack) || tagName == null || tagName.isEmpty()) return false;
        TagKey<class_124> tag = tagCache.get(tagName);
        // get alone cannot tell a cached failure from an unseen name, since both return null. The
        // containsKey check stops a name that failed to parse from being parsed again on every
        // call.
        if (tag == null && !tagCache.containsKey(tagName)) {
            tag = parseTag(tagName);
            tagCache.put(tagName, tag);
        }
        return tag != null && Mc.isIn(stack, tag);
    }

    private static TagKey<class_124> parseTag(String tagName) {
        try {
            // The # is stripped before normalising, so "#logs" and "logs" both look up
            // "minecraft:logs", though they are cached under separate keys.
            String id = tagName.startsWith("#") ? tagName.substring(1) : tagName;
            return Mc.itemTag(normalizeItemId(id));
        } catch (RuntimeException malformed) {
            return null;
        }
    }
}
