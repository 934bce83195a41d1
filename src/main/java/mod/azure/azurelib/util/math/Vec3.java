/*
 * An immutable point in world space.
 */
package mod.azure.azurelib.util.math;

/**
 * A world-space position in doubles.
 */
public final class Vec3 {

	public final double x;
	public final double y;
	public final double z;

	public Vec3(double x, double y, double z) {
		this.x = x;
		this.y = y;
		this.z = z;
	}

	/**
	 * A new point moved by the given amounts; this one is unchanged.
	 */
	public Vec3 add(double x, double y, double z) {
		return new Vec3(this.x + x, this.y + y, this.z + z);
	}

	@Override
	public String toString() {
		return String.format("(%.3f, %.3f, %.3f)", x, y, z);
	}
}
