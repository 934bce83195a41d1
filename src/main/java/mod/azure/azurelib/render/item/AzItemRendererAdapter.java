/*
 * Lets the held-item mixins draw a stack through its item's registered renderer. The render type
 * the game is in becomes a display context (first person right hand during the first-person pass,
 * third person right hand otherwise); the item's display transforms for that context are applied
 * on a pushed GL matrix, then the renderer draws.
 */
package mod.azure.azurelib.render.item;

import mod.azure.azurelib.platform.mc.Mc;
import mod.azure.azurelib.render.vertex.GlStateManager;

import net.minecraft.class_127;
import net.minecraft.class_31;

/**
 * A registered {@link AzItemRenderer} as the held-item renderers call it.
 */
public final class AzItemRendererAdapter {

	/**
	 * How the game is drawing a held item.
	 */
	public enum ItemRenderType {
		EQUIPPED,
		EQUIPPED_FIRST_PERSON
	}

	private final AzItemRenderer renderer;

	AzItemRendererAdapter(AzItemRenderer renderer) {
		this.renderer = renderer;
	}

	/**
	 * Whether the renderer draws {@code type}; when it does not, the mixins leave the stack to the
	 * game.
	 */
	public boolean handles(ItemRenderType type) {
		return renderer.handles(type);
	}

	public void renderItem(ItemRenderType type, class_31 stack, class_127 entity) {
		AzItemDisplayContext context = type == ItemRenderType.EQUIPPED_FIRST_PERSON
				? AzItemDisplayContext.FIRST_PERSON_RIGHT_HAND
				: AzItemDisplayContext.THIRD_PERSON_RIGHT_HAND;
		GlStateManager.pushMatrix();
		try {
			AzItemDisplayTransforms.forItem(Mc.item(stack)).apply(context);
			renderer.render(stack, context);
		}
		finally {
			GlStateManager.popMatrix();
		}
	}
}
