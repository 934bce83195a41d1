/*
 * A value in a Molang expression: a number, or a string that also reads as 0. Query functions
 * take their arguments as values and are values themselves.
 */
package mod.azure.azurelib.core.math;

/**
 * Something that evaluates to a number.
 */
public interface IValue {

    double get();

    /**
     * The string this value stands for, or {@code null} when it is a number.
     */
    default String asString() {
        return null;
    }
}
