/*
 * What a mod implements to draw one of its items itself, in place of the vanilla item render.
 */
package mod.azure.azurelib.render.item;

import net.minecraft.class_31;

/**
 * A mod's renderer for an item, registered with {@link AzItemRendererRegistry}.
 */
@FunctionalInterface
public interface AzItemRenderer {

	/**
	 * Draws {@code stack} at GL's current matrix, after the item's display transforms for
	 * {@code context}.
	 */
	void render(class_31 stack, AzItemDisplayContext context);

	/**
	 * Whether this renderer draws {@code type}; for one it declines, the game draws the item.
	 */
	default boolean handles(AzItemRendererAdapter.ItemRenderType type) {
		return true;
	}
}
