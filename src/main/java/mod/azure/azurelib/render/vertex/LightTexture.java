/*
 * Packs block and sky light into one int, as the pipeline passes light around: block light in
 * bits 4 to 7 and sky light in bits 20 to 23, each 0 to 15. pack(12, 6) is 0x6000C0.
 */
package mod.azure.azurelib.render.vertex;

/**
 * Packed light.
 */
public final class LightTexture {

	private LightTexture() {
	}

	public static int pack(int block, int sky) {
		return (block & 0xF) << 4 | (sky & 0xF) << 20;
	}

	public static int block(int packed) {
		return packed >> 4 & 0xF;
	}

	public static int sky(int packed) {
		return packed >> 20 & 0xF;
	}
}
