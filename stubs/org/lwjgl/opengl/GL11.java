/* Stand-in for the host (LWJGL's GL11; there is no GL context here), not part of the mod: it keeps the matrix stack and the colour so a run can read where things were drawn. origin, color, depth and glLoadIdentity's reset of the stack are the stand-in's. */
package org.lwjgl.opengl;

import java.nio.FloatBuffer;

import org.joml.Matrix4f;
import org.joml.Matrix4fStack;
import org.joml.Vector3f;

public final class GL11 {
	private static final Matrix4fStack MATRIX = new Matrix4fStack(64);
	private static final float[] COLOR = {1, 1, 1, 1};
	private static int depth;

	private GL11() {
	}

	public static void glLoadIdentity() {
		while (depth > 0) {
			glPopMatrix();
		}
		MATRIX.identity();
	}

	public static void glPushMatrix() {
		MATRIX.pushMatrix();
		depth++;
	}

	public static void glPopMatrix() {
		MATRIX.popMatrix();
		depth--;
	}

	public static void glTranslatef(float x, float y, float z) {
		MATRIX.translate(x, y, z);
	}

	public static void glRotatef(float degrees, float x, float y, float z) {
		MATRIX.rotate((float) Math.toRadians(degrees), new Vector3f(x, y, z).normalize());
	}

	public static void glScalef(float x, float y, float z) {
		MATRIX.scale(x, y, z);
	}

	public static void glMultMatrix(FloatBuffer matrix) {
		MATRIX.mul(new Matrix4f().set(matrix));
	}

	public static void glColor4f(float r, float g, float b, float a) {
		COLOR[0] = r;
		COLOR[1] = g;
		COLOR[2] = b;
		COLOR[3] = a;
	}

	/** Where the current matrix puts the origin. */
	public static Vector3f origin() {
		return MATRIX.transformPosition(new Vector3f());
	}

	public static float[] color() {
		return COLOR.clone();
	}

	public static int depth() {
		return depth;
	}
}
