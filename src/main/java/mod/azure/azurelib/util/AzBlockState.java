/*
 * A block with its metadata, which is all a block state is in b1.7.3.
 */
package mod.azure.azurelib.util;

import net.minecraft.class_17;

/**
 * A block and its metadata.
 */
public final class AzBlockState {

	private final class_17 block;
	private final int meta;

	public AzBlockState(class_17 block, int meta) {
		this.block = block;
		this.meta = meta;
	}

	public class_17 getBlock() {
		return block;
	}

	public int getMeta() {
		return meta;
	}
}
