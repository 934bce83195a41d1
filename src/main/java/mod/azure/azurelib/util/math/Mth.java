/*
 * Float helpers for angles and interpolation used by the model-space and pose code. Angles are in
 * degrees.
 */
package mod.azure.azurelib.util.math;

/**
 * Scalar maths.
 */
public final class Mth {

	private Mth() {
	}

	/**
	 * Interpolates between two angles the shortest way round: from 350 to 10 at 0.5 gives 360,
	 * not 180.
	 */
	public static float rotLerp(float delta, float start, float end) {
		return start + delta * wrapDegrees(end - start);
	}

	/**
	 * The same angle in [-180, 180): 190 gives -170 and 180 gives -180.
	 */
	public static float wrapDegrees(float degrees) {
		float wrapped = degrees % 360.0F;
		if (wrapped >= 180.0F) {
			wrapped -= 360.0F;
		}
		if (wrapped < -180.0F) {
			wrapped += 360.0F;
		}
		return wrapped;
	}

	public static float clamp(float value, float min, float max) {
		return value < min ? min : Math.min(value, max);
	}

	public static float lerp(float delta, float start, float end) {
		return start + delta * (end - start);
	}
}
