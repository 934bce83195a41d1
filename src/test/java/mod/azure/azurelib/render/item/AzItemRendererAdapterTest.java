/*
 * Checks that AzItemRendererRegistry gives an adapter for a registered item. The adapter applies
 * the item's display transform before calling its renderer, and it follows the renderer's own
 * handles answer.
 */
package mod.azure.azurelib.render.item;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.ArrayList;
import java.util.List;

import mod.azure.azurelib.render.item.AzItemDisplayTransforms.Transform;
import mod.azure.azurelib.util.math.Vector3f;

import net.minecraft.class_124;
import net.minecraft.class_31;

import org.junit.jupiter.api.Test;
import org.lwjgl.opengl.GL11;

class AzItemRendererAdapterTest {

	@Test
	void aRegisteredItemDrawsThroughItsAdapterAfterItsTransforms() {
		class_124 item = new class_124(3100);
		List<String> seen = new ArrayList<>();
		// Records the context and the origin's x, showing which transform was in place when
		// drawing.
		AzItemRendererRegistry.register(item, (stack, context) -> seen.add(context + " at x " + GL11.origin().x));
		AzItemDisplayTransforms.register(item)
				.set(AzItemDisplayContext.FIRST_PERSON_RIGHT_HAND, new Transform(new Vector3f(2, 0, 0), new Vector3f(0, 90, 0), new Vector3f(1, 1, 1)))
				.set(AzItemDisplayContext.THIRD_PERSON_RIGHT_HAND, new Transform(new Vector3f(3, 0, 0), new Vector3f(), new Vector3f(2, 2, 2)));
		// An unregistered item and a null item both give null.
		assertNull(AzItemRendererRegistry.adapterOrNull(new class_124(3101)));
		assertNull(AzItemRendererRegistry.adapterOrNull(null));

		AzItemRendererAdapter adapter = AzItemRendererRegistry.adapterOrNull(item);
		GL11.glLoadIdentity();
		for (AzItemRendererAdapter.ItemRenderType type : AzItemRendererAdapter.ItemRenderType.values()) {
			assertTrue(adapter.handles(type));
			adapter.renderItem(type, new class_31(3100, 1, 0), null);
		}
		// Each recorded x equals that context's translation, 3 and 2. A depth of 0 shows the
		// matrix stack ends where it started.
		assertEquals(List.of("THIRD_PERSON_RIGHT_HAND at x 3.0", "FIRST_PERSON_RIGHT_HAND at x 2.0"), seen);
		assertEquals(0, GL11.depth());
	}

	@Test
	void aRendererThatDeclinesARenderTypeLeavesItToTheGame() {
		class_124 item = new class_124(3102);
		AzItemRendererRegistry.register(item, new AzItemRenderer() {
			@Override
			public void render(class_31 stack, AzItemDisplayContext context) {
			}

			@Override
			public boolean handles(AzItemRendererAdapter.ItemRenderType type) {
				// Only EQUIPPED is handled, and the adapter gives the same answers, leaving the
				// other type to the game.
				return type == AzItemRendererAdapter.ItemRenderType.EQUIPPED;
			}
		});

		AzItemRendererAdapter adapter = AzItemRendererRegistry.adapterOrNull(item);
		assertTrue(adapter.handles(AzItemRendererAdapter.ItemRenderType.EQUIPPED));
		assertFalse(adapter.handles(AzItemRendererAdapter.ItemRenderType.EQUIPPED_FIRST_PERSON));
	}
}
