/*
 * Bridges the pipeline's pose to GL for drawing done the vanilla way.
 */
package mod.azure.azurelib.util.client;

import mod.azure.azurelib.render.vertex.GlStateManager;
import mod.azure.azurelib.render.vertex.PoseStack;

/**
 * Render helpers.
 */
public final class RenderUtils {

	private RenderUtils() {
	}

	/** Multiplies the pose's matrix onto GL's current matrix. */
	public static void applyPoseToGl(PoseStack.Pose pose) {
		GlStateManager.multMatrix(pose.pose());
	}
}
