/*
 * The item renderers mods register, by item.
 */
package mod.azure.azurelib.render.item;

import java.util.HashMap;
import java.util.Map;

import javax.annotation.Nullable;

import net.minecraft.class_124;

/**
 * Item to renderer.
 */
public final class AzItemRendererRegistry {

	private static final Map<class_124, AzItemRenderer> RENDERERS = new HashMap<>();

	private AzItemRendererRegistry() {
	}

	public static void register(class_124 item, AzItemRenderer renderer) {
		RENDERERS.put(item, renderer);
	}

	@Nullable
	public static AzItemRenderer getOrNull(@Nullable class_124 item) {
		return RENDERERS.get(item);
	}

	/**
	 * The adapter of the item's registered renderer, or null when none is registered.
	 */
	@Nullable
	public static AzItemRendererAdapter adapterOrNull(@Nullable class_124 item) {
		AzItemRenderer renderer = getOrNull(item);
		return renderer == null ? null : new AzItemRendererAdapter(renderer);
	}
}
