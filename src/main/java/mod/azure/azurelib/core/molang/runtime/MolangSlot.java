/*
 * Holds one evaluated argument so a function can read it as a string or a number without
 * evaluating it twice.
 */
package mod.azure.azurelib.core.molang.runtime;

import mod.azure.azurelib.core.math.IValue;

/**
 * One evaluated argument: a string, or a number when {@link #string()} is null.
 */
public final class MolangSlot {

    private String string;
    private double number;

    /**
     * Evaluates {@code value} into this slot: a string value keeps its string and reads 0.
     */
    public void set(IValue value) {
        this.string = value.asString();
        this.number = this.string == null ? value.get() : 0;
    }

    public String string() {
        return string;
    }

    public double number() {
        return number;
    }

    public void clear() {
        this.string = null;
        this.number = 0;
    }
}
