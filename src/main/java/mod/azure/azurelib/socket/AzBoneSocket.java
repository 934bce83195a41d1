/*
 * Describes a socket as an immutable record built through a fluent Builder. bone() or locator()
 * fixes what the socket follows, the optional setters fill in offset, rotation and serverHitbox,
 * and build() runs the record's check. toAnchorHitbox turns a bone socket that names a server
 * hitbox into an anchor hitbox at the bone pivot.
 */
package mod.azure.azurelib.socket;

import java.util.Objects;

import mod.azure.azurelib.hitbox.AzHitbox;

/**
 * A named point in a model's space that gear can be drawn on, or a server hitbox
 * can be parented to.
 * <p>
 * A socket follows exactly one of a {@link #bone() bone} or a
 * {@link #locator() locator}, which names a specific {@code locators} entry and
 * adds that entry's offset/rotation to the socket's own. The optional
 * {@link #offsetX offset} and {@link #rotationX rotation} are applied on top in
 * the bone's local space.
 *
 * @param name The socket name as referenced from effects and API queries
 * @param bone The bone the socket follows, or null for a locator-based socket
 * @param locator The locator entry the socket follows, or null for a bone-based socket
 * @param offsetX X offset in model units in the followed space (default 0)
 * @param offsetY Y offset in model units in the followed space (default 0)
 * @param offsetZ Z offset in model units in the followed space (default 0)
 * @param rotationX X rotation in degrees applied to the socket basis (default 0)
 * @param rotationY Y rotation in degrees applied to the socket basis (default 0)
 * @param rotationZ Z rotation in degrees applied to the socket basis (default 0)
 * @param serverHitbox Name of the server hitbox that follows this socket, or null
 * for a socket without a hitbox
 */
public record AzBoneSocket(String name, String bone, String locator, float offsetX, float offsetY, float offsetZ, float rotationX, float rotationY, float rotationZ, String serverHitbox) {

	public AzBoneSocket {
		Objects.requireNonNull(name, "name");
		// Rejects the case where both are null and the case where both are set, so a directly
		// constructed record is held to the same rule as the builder.
		if ((bone == null) == (locator == null)) {
			throw new IllegalArgumentException("A socket follows either a bone or a locator");
		}
	}

	/**
	 * Starts a socket that follows {@code bone} with zero offset and identity
	 * rotation.
	 */
	public static Builder bone(String name, String bone) {
		return new Builder(name, Objects.requireNonNull(bone, "bone"), null);
	}

	/**
	 * Starts a socket that follows {@code locator} — which inherits the named
	 * locator entry's offset and rotation — with zero extra offset and
	 * identity extra rotation.
	 */
	public static Builder locator(String locator) {
		// The locator name doubles as the socket name, so a locator socket is looked up by the
		// same string it follows.
		return new Builder(locator, null, Objects.requireNonNull(locator, "locator"));
	}

	/**
	 * Builds an anchor hitbox named after {@code serverHitbox} on the socket's
	 * bone, anchored at the bone pivot with the socket offset applied.
	 *
	 * @throws IllegalStateException If the socket declares no serverHitbox name,
	 *         or follows a locator instead of a bone
	 */
	public AzHitbox toAnchorHitbox() {
		if (serverHitbox == null || bone == null) {
			throw new IllegalStateException("Socket '" + name + "' needs a bone and a serverHitbox name");
		}
		// Only the offset carries over to the hitbox; the socket rotation is not passed on, and
		// the size is fixed at 1.
		return AzHitbox.builder(serverHitbox, bone)
				.anchor().anchorAtPivot()
				.offset(offsetX, offsetY, offsetZ)
				.size(1f)
				.build();
	}

	@Override
	public int hashCode() {
		// Hashes all ten components, the same set the record's generated equals compares, so equal
		// sockets share a hash.
		return Objects.hash(name, bone, locator, offsetX, offsetY, offsetZ, rotationX, rotationY, rotationZ, serverHitbox);
	}

	/**
	 * Starts with zero offsets, zero rotations and no server hitbox; setters overwrite, and when
	 * one is called repeatedly the last call wins.
	 */
	public static final class Builder {

		private final String name;
		private final String bone;
		private final String locator;
		private float offsetX;
		private float offsetY;
		private float offsetZ;
		private float rotationX;
		private float rotationY;
		private float rotationZ;
		private String serverHitbox;

		private Builder(String name, String bone, String locator) {
			// For locator(), the "locator" null check runs while that call's arguments are
			// evaluated, before this constructor runs, so a null there reports "locator" rather
			// than "name".
			this.name = Objects.requireNonNull(name, "name");
			this.bone = bone;
			this.locator = locator;
		}

		public Builder offset(float offsetX, float offsetY, float offsetZ) {
			this.offsetX = offsetX;
			this.offsetY = offsetY;
			this.offsetZ = offsetZ;
			return this;
		}

		public Builder rotation(float rotationX, float rotationY, float rotationZ) {
			this.rotationX = rotationX;
			this.rotationY = rotationY;
			this.rotationZ = rotationZ;
			return this;
		}

		/**
		 * Names the server hitbox that follows this socket.
		 */
		public Builder serverHitbox(String serverHitbox) {
			// Null clears the name, leaving a socket without a hitbox, for which toAnchorHitbox
			// throws.
			this.serverHitbox = serverHitbox;
			return this;
		}

		public AzBoneSocket build() {
			// The record constructor's bone/locator check runs again here, though builders from
			// bone() and locator() always satisfy it.
			return new AzBoneSocket(name, bone, locator, offsetX, offsetY, offsetZ, rotationX, rotationY, rotationZ, serverHitbox);
		}
	}
}
