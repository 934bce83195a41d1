/*
 * Small vector helpers for the pose code, so conversions can write a result and return the same
 * vector in one expression.
 */
package mod.azure.azurelib.animation.pose;

import mod.azure.azurelib.util.math.Vector3f;

/**
 * Vector helpers.
 */
public final class AzVectors {

    private AzVectors() {}

    /**
     * Sets {@code vector} to (x, y, z) and returns it.
     */
    public static Vector3f set(Vector3f vector, float x, float y, float z) {
        return vector.set(x, y, z);
    }
}
