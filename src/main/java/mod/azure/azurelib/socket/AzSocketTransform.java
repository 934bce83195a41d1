/*
 * Where a socket resolved to: a world position and a 3x3 basis stored as three consecutive axis
 * columns (X at 0 to 2, Y at 3 to 5, Z at 6 to 8).
 */
package mod.azure.azurelib.socket;

import mod.azure.azurelib.util.math.Vec3;

/**
 * A resolved socket transform.
 */
public final class AzSocketTransform {

	private final float[] basis = new float[9];
	private double x;
	private double y;
	private double z;

	/** Copies the position and the basis. */
	public void set(double x, double y, double z, float[] basis) {
		this.x = x;
		this.y = y;
		this.z = z;
		System.arraycopy(basis, 0, this.basis, 0, 9);
	}

	public Vec3 position() {
		return new Vec3(x, y, z);
	}

	/** A copy of the basis. */
	public float[] basis() {
		return basis.clone();
	}
}
