/*
 * The render pose as a stack of matrices, so the pipeline can step into a bone and back out.
 * b1.7.3 has only GL's own stack; the pipeline keeps this one so that a bone's matrix can be read
 * and recorded, and hands it to GL when something is drawn.
 */
package mod.azure.azurelib.render.vertex;

import java.util.ArrayDeque;
import java.util.Deque;

import mod.azure.azurelib.util.math.Matrix4f;

/**
 * A stack of poses; it starts with the identity.
 */
public final class PoseStack {

	/**
	 * One entry of the stack.
	 */
	public record Pose(Matrix4f pose) {
	}

	private final Deque<Pose> poses = new ArrayDeque<>();

	public PoseStack() {
		poses.push(new Pose(new Matrix4f()));
	}

	public void pushPose() {
		poses.push(new Pose(last().pose().copy()));
	}

	public void popPose() {
		poses.pop();
	}

	public Pose last() {
		return poses.peek();
	}

	public void translate(double x, double y, double z) {
		last().pose().translate((float) x, (float) y, (float) z);
	}

	public void scale(float x, float y, float z) {
		last().pose().scale(x, y, z);
	}

	/** Rotates by {@code radians} about the unit axis (x, y, z). */
	public void rotate(float radians, float x, float y, float z) {
		last().pose().rotate(radians, x, y, z);
	}
}
