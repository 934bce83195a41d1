/*
 * Checks an equipped item against a list of item tags and succeeds on the first match, using the
 * base class's slot, stack and tag helpers.
 */
package mod.azure.azurelib.animation.molang.functions;

import mod.azure.azurelib.animation.molang.AzMolangQueryContext;
import mod.azure.azurelib.core.math.IValue;

import net.minecraft.class_31;

/**
 * {@code query.equipped_item_any_tag(slot_or_index, tag, ...)}: 1.0 when the item in the named slot carries at least
 * one of the tag arguments.
 */
public class EquippedItemAnyTag extends AzQueryFunction {

    public EquippedItemAnyTag(IValue[] values, String name) throws Exception {
        super(values, name);
    }

    @Override
    public int getRequiredArguments() {
        return 2;
    }

    @Override
    protected double evaluate(AzMolangQueryContext context) {
        class_31 stack = itemIn(context, slotArg(0, null));
        if (isEmpty(stack)) return 0;
        // Tags start at index 1 after the slot. The first tag found returns 1, and an empty or
        // unrecognised slot has already returned 0.
        for (int i = 1; i < args.length; i++) {
            if (hasItemTag(stack, stringArg(i))) return 1;
        }
        return 0;
    }
}
