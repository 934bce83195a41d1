/*
 * Per item and per display context, the translation, rotation and scale a mod registers for its
 * item renderer. apply issues them through GlStateManager in that order (rotation X, then Y, then
 * Z, in degrees), onto whatever matrix the caller has pushed. An item with none registered, or a
 * context with none, applies nothing.
 */
package mod.azure.azurelib.render.item;

import java.util.EnumMap;
import java.util.HashMap;
import java.util.Map;

import mod.azure.azurelib.render.vertex.GlStateManager;
import mod.azure.azurelib.util.math.Vector3f;

import net.minecraft.class_124;

/**
 * The display transforms of one item.
 */
public final class AzItemDisplayTransforms {

	/**
	 * One context's transform.
	 */
	public record Transform(Vector3f translation, Vector3f rotation, Vector3f scale) {
	}

	private static final Map<class_124, AzItemDisplayTransforms> BY_ITEM = new HashMap<>();
	private static final AzItemDisplayTransforms NONE = new AzItemDisplayTransforms();

	private final Map<AzItemDisplayContext, Transform> transforms = new EnumMap<>(AzItemDisplayContext.class);

	/** The transforms of {@code item}, made on the first call, to register into. */
	public static AzItemDisplayTransforms register(class_124 item) {
		return BY_ITEM.computeIfAbsent(item, key -> new AzItemDisplayTransforms());
	}

	/** The transforms registered for {@code item}, or ones that apply nothing. */
	public static AzItemDisplayTransforms forItem(class_124 item) {
		return BY_ITEM.getOrDefault(item, NONE);
	}

	/** Sets the transform of {@code context}; returns this. */
	public AzItemDisplayTransforms set(AzItemDisplayContext context, Transform transform) {
		transforms.put(context, transform);
		return this;
	}

	public void apply(AzItemDisplayContext context) {
		Transform transform = transforms.get(context);
		if (transform == null) {
			return;
		}
		Vector3f t = transform.translation();
		Vector3f r = transform.rotation();
		Vector3f s = transform.scale();
		GlStateManager.translate(t.x, t.y, t.z);
		GlStateManager.rotate(r.x, 1, 0, 0);
		GlStateManager.rotate(r.y, 0, 1, 0);
		GlStateManager.rotate(r.z, 0, 0, 1);
		GlStateManager.scale(s.x, s.y, s.z);
	}
}
