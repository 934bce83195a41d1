/*
 * Carries a hit on a named hitbox through a hurt. A mod's weapon or projectile marks which hitbox
 * its next hurt lands on; the damage mixin then scales the hurt by that hitbox's multiplier before
 * the game applies it, and once the hurt returns tells the holder when it went through. Example: a
 * mark on a head with multiplier 2 turns a hurt of 3 into 6, and the holder hears of 6.
 */
package mod.azure.azurelib.hitbox;

import java.util.Map;
import java.util.WeakHashMap;

import net.minecraft.class_127;
import net.minecraft.class_57;

/**
 * The hitbox each entity's next hurt lands on.
 */
public final class AzHitboxDamageTracker {

	/** A marked hitbox and the amount its hurt was scaled to (0 until applyHurt). */
	private record Hit(AzHitbox hitbox, int amount) {
	}

	private static final Map<class_57, Hit> MARKED = new WeakHashMap<>();

	private AzHitboxDamageTracker() {
	}

	/**
	 * Marks {@code hitboxName} as where the entity's next hurt lands; does nothing when the entity
	 * holds no such hitbox.
	 */
	public static void markHit(class_57 entity, String hitboxName) {
		AzHitbox hitbox = AzHitboxes.find(entity, hitboxName);
		if (hitbox != null) {
			MARKED.put(entity, new Hit(hitbox, 0));
		}
	}

	/**
	 * The amount the hurt applies: times the marked hitbox's multiplier, rounded, or unchanged when
	 * nothing is marked.
	 */
	public static int applyHurt(class_127 entity, int amount) {
		Hit hit = MARKED.get(entity);
		if (hit == null) {
			return amount;
		}
		int scaled = Math.round(amount * hit.hitbox().damageMultiplier());
		MARKED.put(entity, new Hit(hit.hitbox(), scaled));
		return scaled;
	}

	/**
	 * Forgets the mark and, when the hurt went through, tells the holder.
	 */
	public static void fireDamaged(class_127 entity, boolean damaged) {
		Hit hit = MARKED.remove(entity);
		if (damaged && hit != null && entity instanceof AzHitboxHolder holder) {
			holder.onHitboxDamaged(hit.hitbox(), hit.amount());
		}
	}
}
