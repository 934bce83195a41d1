/*
 * Implemented by a mod's entity that has hitboxes. The damage mixin sends its hurts through the
 * hitbox damage tracker, which tells it when a marked hitbox was damaged.
 */
package mod.azure.azurelib.hitbox;

import java.util.List;

/**
 * An entity with hitboxes.
 */
public interface AzHitboxHolder {

	List<AzHitbox> getAzHitboxes();

	/**
	 * Called after a hurt marked on {@code hitbox} went through, with the amount taken.
	 */
	default void onHitboxDamaged(AzHitbox hitbox, int amount) {
	}
}
