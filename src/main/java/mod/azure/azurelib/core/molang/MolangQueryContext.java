/*
 * The context a Molang expression is evaluated in. Query functions read the current one, which is
 * set only for the length of an evaluate call and put back afterwards, so evaluations can nest.
 */
package mod.azure.azurelib.core.molang;

import mod.azure.azurelib.core.math.IValue;

/**
 * What query functions read while an expression is evaluated.
 */
public class MolangQueryContext {

    private static MolangQueryContext current;

    /**
     * The context of the evaluation in progress, or {@code null} outside one.
     */
    public static MolangQueryContext current() {
        return current;
    }

    /**
     * Evaluates {@code value} with this context current, restoring the previous one afterwards.
     */
    public double evaluate(IValue value) {
        MolangQueryContext previous = current;
        current = this;
        try {
            return value.get();
        } finally {
            current = previous;
        }
    }
}
