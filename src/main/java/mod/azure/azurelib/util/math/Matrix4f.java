/*
 * A 4x4 float matrix for the render pose and the bones' recorded matrices. Every operation
 * multiplies on the right, as GL does: translate then rotate moves the origin first and turns what
 * is drawn after.
 */
package mod.azure.azurelib.util.math;

import java.util.Arrays;

/**
 * A mutable 4x4 matrix, column-major: element (row, column) is at {@code column * 4 + row}.
 */
public final class Matrix4f {

	final float[] m = new float[16];

	/** The identity. */
	public Matrix4f() {
		identity();
	}

	public Matrix4f identity() {
		Arrays.fill(m, 0);
		m[0] = m[5] = m[10] = m[15] = 1;
		return this;
	}

	public Matrix4f copy() {
		Matrix4f copy = new Matrix4f();
		System.arraycopy(m, 0, copy.m, 0, 16);
		return copy;
	}

	/** The 16 elements, column-major. */
	public float[] toArray() {
		return m.clone();
	}

	/** This = this * other. */
	public Matrix4f multiply(Matrix4f other) {
		float[] result = new float[16];
		for (int column = 0; column < 4; column++) {
			for (int row = 0; row < 4; row++) {
				float sum = 0;
				for (int k = 0; k < 4; k++) {
					sum += m[k * 4 + row] * other.m[column * 4 + k];
				}
				result[column * 4 + row] = sum;
			}
		}
		System.arraycopy(result, 0, m, 0, 16);
		return this;
	}

	public Matrix4f translate(float x, float y, float z) {
		Matrix4f t = new Matrix4f();
		t.m[12] = x;
		t.m[13] = y;
		t.m[14] = z;
		return multiply(t);
	}

	public Matrix4f scale(float x, float y, float z) {
		Matrix4f s = new Matrix4f();
		s.m[0] = x;
		s.m[5] = y;
		s.m[10] = z;
		return multiply(s);
	}

	/**
	 * Rotates by {@code radians} about the unit axis (x, y, z), counter-clockwise looking down the
	 * axis: a quarter turn about Y takes +X to -Z.
	 */
	public Matrix4f rotate(float radians, float x, float y, float z) {
		float c = (float) Math.cos(radians);
		float s = (float) Math.sin(radians);
		float t = 1 - c;
		Matrix4f r = new Matrix4f();
		r.m[0] = t * x * x + c;
		r.m[1] = t * x * y + s * z;
		r.m[2] = t * x * z - s * y;
		r.m[4] = t * x * y - s * z;
		r.m[5] = t * y * y + c;
		r.m[6] = t * y * z + s * x;
		r.m[8] = t * x * z + s * y;
		r.m[9] = t * y * z - s * x;
		r.m[10] = t * z * z + c;
		return multiply(r);
	}
}
