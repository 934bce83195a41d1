/*
 * Compares the display name of the query's entity with each argument and returns 1 on the first
 * exact match.
 */
package mod.azure.azurelib.animation.molang.functions;

import mod.azure.azurelib.animation.molang.AzMolangQueryContext;
import mod.azure.azurelib.core.math.IValue;
import mod.azure.azurelib.platform.mc.Mc;

import net.minecraft.class_57;

/**
 * {@code query.is_name_any(name, ...)}: 1.0 when the entity's display name matches any of the arguments.
 */
public class IsNameAny extends AzQueryFunction {

    public IsNameAny(IValue[] values, String name) throws Exception {
        super(values, name);
    }

    @Override
    public int getRequiredArguments() {
        // At least one candidate name.
        return 1;
    }

    @Override
    protected double evaluate(AzMolangQueryContext context) {
        class_57 entity = context.entity();
        if (entity == null) return 0;
        String name = Mc.displayName(entity);
        if (name == null) return 0;
        for (int i = 0; i < args.length; i++) {
            // The comparison is exact and case-sensitive. Every argument from index 0 is a
            // candidate, and an entity or name that is missing has already returned 0.
            if (name.equals(stringArg(i))) return 1;
        }
        return 0;
    }
}
