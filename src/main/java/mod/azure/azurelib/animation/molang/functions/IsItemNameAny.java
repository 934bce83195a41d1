/*
 * Compares the id of an equipped item with a list of item names through the base class's slot and
 * id-normalising helpers.
 */
package mod.azure.azurelib.animation.molang.functions;

import mod.azure.azurelib.animation.molang.AzMolangQueryContext;
import mod.azure.azurelib.core.math.IValue;

import net.minecraft.class_31;

/**
 * {@code query.is_item_name_any(slot_or_index, prefix, name, ...)}: 1.0 when the item in the named slot has any of the trailing
 * ids, resolving unqualified names under {@code minecraft}. The second argument is not read.
 */
public class IsItemNameAny extends AzQueryFunction {

    public IsItemNameAny(IValue[] values, String name) throws Exception {
        super(values, name);
    }

    @Override
    public int getRequiredArguments() {
        // The slot, the unread second argument and at least one name.
        return 3;
    }

    @Override
    protected double evaluate(AzMolangQueryContext context) {
        class_31 stack = itemIn(context, slotArg(0, null));
        if (isEmpty(stack)) return 0;
        // Names start at index 2, skipping the slot and the second argument. Each name is
        // normalised, so "iron_sword" matches "minecraft:iron_sword".
        for (int i = 2; i < args.length; i++) {
            if (isItemNamed(stack, stringArg(i))) return 1;
        }
        return 0;
    }
}
