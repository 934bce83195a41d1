/*
 * The partial tick of the frame being drawn, which the held-item mixins record at the start of the
 * first-person pass so that item renderers, which are not handed it, can read it.
 */
package mod.azure.azurelib.util.client;

/**
 * The current frame's partial tick.
 */
public final class AzRenderTick {

	private static float partialTick;

	private AzRenderTick() {
	}

	public static void set(float partialTick) {
		AzRenderTick.partialTick = partialTick;
	}

	public static float get() {
		return partialTick;
	}
}
