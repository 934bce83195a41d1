/*
 * A box on a bone of a mod's entity, that the server can place without rendering: it stands at
 * the bone's pivot plus an offset, both in model pixels, and is a cube of the given size in pixels.
 * A hit on it multiplies the damage by its multiplier (see AzHitboxDamageTracker).
 */
package mod.azure.azurelib.hitbox;

import java.util.Objects;

/**
 * A hitbox, built through {@link #builder}.
 *
 * @param anchor Whether the hitbox anchors a socket (see {@code AzBoneSocket.toAnchorHitbox})
 */
public record AzHitbox(String name, String bone, float offsetX, float offsetY, float offsetZ, float size, float damageMultiplier, boolean anchor) {

	public static Builder builder(String name, String bone) {
		return new Builder(Objects.requireNonNull(name, "name"), Objects.requireNonNull(bone, "bone"));
	}

	/**
	 * Starts at no offset, size 1 and multiplier 1.
	 */
	public static final class Builder {

		private final String name;
		private final String bone;
		private float offsetX;
		private float offsetY;
		private float offsetZ;
		private float size = 1;
		private float damageMultiplier = 1;
		private boolean anchor;

		private Builder(String name, String bone) {
			this.name = name;
			this.bone = bone;
		}

		/** Marks the hitbox as a socket's anchor. */
		public Builder anchor() {
			this.anchor = true;
			return this;
		}

		/** Places the box at the bone's pivot (plus the offset), which is where every hitbox stands. */
		public Builder anchorAtPivot() {
			return this;
		}

		public Builder offset(float offsetX, float offsetY, float offsetZ) {
			this.offsetX = offsetX;
			this.offsetY = offsetY;
			this.offsetZ = offsetZ;
			return this;
		}

		public Builder size(float size) {
			this.size = size;
			return this;
		}

		public Builder damageMultiplier(float damageMultiplier) {
			this.damageMultiplier = damageMultiplier;
			return this;
		}

		public AzHitbox build() {
			return new AzHitbox(name, bone, offsetX, offsetY, offsetZ, size, damageMultiplier, anchor);
		}
	}
}
