/*
 * A point (w = 1) or a direction (w = 0) pushed through a Matrix4f, as the socket resolver does
 * with a bone's recorded matrix.
 */
package mod.azure.azurelib.util.math;

/**
 * Four floats transformed in place.
 */
public final class Vector4f {

	private float x;
	private float y;
	private float z;
	private float w;

	public Vector4f set(float x, float y, float z, float w) {
		this.x = x;
		this.y = y;
		this.z = z;
		this.w = w;
		return this;
	}

	/** This = matrix * this. */
	public Vector4f transform(Matrix4f matrix) {
		float[] m = matrix.m;
		return set(m[0] * x + m[4] * y + m[8] * z + m[12] * w,
				m[1] * x + m[5] * y + m[9] * z + m[13] * w,
				m[2] * x + m[6] * y + m[10] * z + m[14] * w,
				m[3] * x + m[7] * y + m[11] * z + m[15] * w);
	}

	public float x() {
		return x;
	}

	public float y() {
		return y;
	}

	public float z() {
		return z;
	}
}
