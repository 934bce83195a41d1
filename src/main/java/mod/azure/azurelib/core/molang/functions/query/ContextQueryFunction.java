/*
 * Base of a Molang query function: it holds the argument values the parser built, refuses too few
 * of them when it is built, and evaluates against the current query context.
 */
package mod.azure.azurelib.core.molang.functions.query;

import mod.azure.azurelib.core.math.IValue;
import mod.azure.azurelib.core.molang.MolangQueryContext;
import mod.azure.azurelib.core.molang.runtime.MolangSlot;

/**
 * A query function evaluated against {@link MolangQueryContext#current()}; outside an evaluation it
 * gives 0.
 */
public abstract class ContextQueryFunction implements IValue {

    protected final IValue[] args;
    protected final String name;

    /**
     * @throws Exception when fewer values are given than {@link #getRequiredArguments()}
     */
    protected ContextQueryFunction(IValue[] values, String name) throws Exception {
        if (values.length < getRequiredArguments()) {
            throw new Exception("Function " + name + " requires at least " + getRequiredArguments() + " arguments, got " + values.length);
        }
        this.args = values;
        this.name = name;
    }

    /**
     * The fewest arguments the function takes.
     */
    public int getRequiredArguments() {
        return 0;
    }

    /**
     * Evaluates argument {@code index} into {@code slot}.
     */
    protected void argInto(int index, MolangSlot slot) {
        slot.set(args[index]);
    }

    /**
     * Argument {@code index} as a string, or {@code null} when it is a number.
     */
    protected String stringArg(int index) {
        return args[index].asString();
    }

    @Override
    public double get() {
        MolangQueryContext context = MolangQueryContext.current();
        return context == null ? 0 : evaluate(context);
    }

    protected abstract double evaluate(MolangQueryContext context);
}
