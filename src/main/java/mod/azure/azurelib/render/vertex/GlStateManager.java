/*
 * The GL calls the library makes, in one place. Angles are in degrees, as GL takes them.
 */
package mod.azure.azurelib.render.vertex;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;

import mod.azure.azurelib.util.math.Matrix4f;

import org.lwjgl.opengl.GL11;

/**
 * Static GL matrix and colour calls.
 */
public final class GlStateManager {

	/** GL reads matrices from a direct buffer. */
	private static final FloatBuffer MATRIX = ByteBuffer.allocateDirect(64).order(ByteOrder.nativeOrder()).asFloatBuffer();

	private GlStateManager() {
	}

	public static void pushMatrix() {
		GL11.glPushMatrix();
	}

	public static void popMatrix() {
		GL11.glPopMatrix();
	}

	public static void translate(float x, float y, float z) {
		GL11.glTranslatef(x, y, z);
	}

	public static void rotate(float angle, float x, float y, float z) {
		GL11.glRotatef(angle, x, y, z);
	}

	public static void scale(float x, float y, float z) {
		GL11.glScalef(x, y, z);
	}

	public static void color(float r, float g, float b, float a) {
		GL11.glColor4f(r, g, b, a);
	}

	/** Multiplies {@code matrix} onto GL's current matrix. */
	public static void multMatrix(Matrix4f matrix) {
		MATRIX.clear();
		MATRIX.put(matrix.toArray()).flip();
		GL11.glMultMatrix(MATRIX);
	}
}
