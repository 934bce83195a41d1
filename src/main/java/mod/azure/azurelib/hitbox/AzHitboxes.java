/*
 * Places a holder's hitboxes in the world without rendering. The centre is the bone's pivot plus
 * the hitbox offset, in the render pipeline's convention (pixels to blocks, X negated), taken to
 * the world through AzEntityModelSpace at the entity's current position; the axes are the model's,
 * turned by the entity's yaw.
 */
package mod.azure.azurelib.hitbox;

import javax.annotation.Nullable;

import mod.azure.azurelib.animation.AzAnimator;
import mod.azure.azurelib.animation.AzAnimatorAccessor;
import mod.azure.azurelib.animation.pose.AzEntityModelSpace;
import mod.azure.azurelib.model.AzBone;
import mod.azure.azurelib.util.math.Vec3;
import mod.azure.azurelib.util.math.Vector3f;

import net.minecraft.class_26;
import net.minecraft.class_57;

/**
 * World boxes of hitboxes.
 */
public final class AzHitboxes {

	private AzHitboxes() {
	}

	/**
	 * The hitbox {@code name} of {@code entity} in the world, or null when the entity holds no such
	 * hitbox or its animator has no such bone.
	 */
	@Nullable
	public static AzOrientedBox getWorldBox(class_57 entity, String name) {
		AzHitbox hitbox = find(entity, name);
		AzAnimator<Object, class_57> animator = AzAnimatorAccessor.getOrNull(entity);
		AzBone bone = hitbox == null || animator == null ? null : animator.bakedModel().getBoneOrNull(hitbox.bone());
		if (bone == null) {
			return null;
		}
		Vector3f pivot = bone.getPivot();
		Vector3f point = new Vector3f(-(pivot.x + hitbox.offsetX()) / 16, (pivot.y + hitbox.offsetY()) / 16, (pivot.z + hitbox.offsetZ()) / 16);
		Vec3 center = AzEntityModelSpace.DEFAULT.modelToWorld(entity, 1, point);
		return new AzOrientedBox(center.x, center.y, center.z, axis(entity, 1, 0, 0), axis(entity, 0, 1, 0), axis(entity, 0, 0, 1), hitbox.size() / 32);
	}

	/** The hitbox {@code name} of {@code entity}, or null when it is not a holder or holds none. */
	@Nullable
	static AzHitbox find(class_57 entity, String name) {
		if (entity instanceof AzHitboxHolder holder) {
			for (AzHitbox hitbox : holder.getAzHitboxes()) {
				if (hitbox.name().equals(name)) {
					return hitbox;
				}
			}
		}
		return null;
	}

	private static class_26 axis(class_57 entity, float x, float y, float z) {
		Vector3f axis = AzEntityModelSpace.DEFAULT.modelToEntity(entity, 1, new Vector3f(x, y, z));
		return new class_26(axis.x, axis.y, axis.z);
	}
}
