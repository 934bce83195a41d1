/*
 * Checks an equipped item against a list of item tags and requires all of them, using the base
 * class's slot, stack and tag helpers.
 */
package mod.azure.azurelib.animation.molang.functions;

import mod.azure.azurelib.animation.molang.AzMolangQueryContext;
import mod.azure.azurelib.core.math.IValue;

import net.minecraft.class_31;

/**
 * {@code query.equipped_item_all_tags(slot_or_index, tag, ...)}: 1.0 only when the item in the named slot carries every one of
 * the remaining tag arguments.
 */
public class EquippedItemAllTags extends AzQueryFunction {

    public EquippedItemAllTags(IValue[] values, String name) throws Exception {
        super(values, name);
    }

    @Override
    public int getRequiredArguments() {
        // The slot plus at least one tag.
        return 2;
    }

    @Override
    protected double evaluate(AzMolangQueryContext context) {
        class_31 stack = itemIn(context, slotArg(0, null));
        if (isEmpty(stack)) return 0;
        // The loop starts at 1 because argument 0 is the slot. The first missing tag returns 0
        // without checking the rest.
        for (int i = 1; i < args.length; i++) {
            if (!hasItemTag(stack, stringArg(i))) return 0;
        }
        return 1;
    }
}
