/*
 * Turns a socket into a world-space position plus a 3x3 basis. resolve() tries the skeleton path
 * in AzBoneSocketsClient only when entity.field_1596.field_180 is true. It falls back to the
 * socket's server hitbox box when that path is skipped or fails. Both paths use rotateBasis to
 * apply Euler rotations to a basis stored as three consecutive axis columns.
 */
package mod.azure.azurelib.socket;

import mod.azure.azurelib.hitbox.AzHitboxes;
import mod.azure.azurelib.hitbox.AzOrientedBox;
import mod.azure.azurelib.util.math.Vec3;

import net.minecraft.class_26;
import net.minecraft.class_57;

/**
 * Resolves socket transforms from an entity's animated skeleton on the client;
 * sockets that follow a server hitbox can also resolve from the hitbox basis.
 *
 * @see AzBoneSocket
 */
public final class AzBoneSockets {

	private AzBoneSockets() {
	}

	/**
	 * Resolves {@code socket} to a world-space transform, or returns false when
	 * no transform is available.
	 *
	 * @param entity The animatable entity
	 * @param socket The socket to resolve
	 * @param partialTick Fractional tick during the tick interval
	 * @param dest Receives the location and basis on success
	 * @return Whether {@code dest} is valid
	 */
	public static boolean resolve(class_57 entity, AzBoneSocket socket, float partialTick, AzSocketTransform dest) {
		// A false result from the client path, such as a missing bone or a bone whose matrices are
		// not yet tracked, still falls through to the hitbox fallback.
		if (entity.field_1596.field_180 && AzBoneSocketsClient.resolve(entity, socket, partialTick, dest)) {
			return true;
		}
		return resolveThroughHitbox(entity, socket, dest);
	}

	/**
	 * Resolves {@code socket}'s world position, or null when it cannot be
	 * resolved right now.
	 */
	public static Vec3 position(class_57 entity, AzBoneSocket socket, float partialTick) {
		// Allocates a fresh transform on every call, so repeated queries never share state.
		final AzSocketTransform transform = new AzSocketTransform();
		return resolve(entity, socket, partialTick, transform) ? transform.position() : null;
	}

	/**
	 * The fallback: a socket that follows a hitbox resolves from that hitbox's
	 * world box centre and axes, rotated by the socket rotation.
	 */
	private static boolean resolveThroughHitbox(class_57 entity, AzBoneSocket socket, AzSocketTransform dest) {
		if (socket.serverHitbox() == null) {
			// With no hitbox name, or no world box for it on this entity, there is no transform
			// and dest is left untouched.
			return false;
		}
		final AzOrientedBox box = AzHitboxes.getWorldBox(entity, socket.serverHitbox());
		if (box == null) {
			return false;
		}
		final class_26 axisX = box.axisX();
		final class_26 axisY = box.axisY();
		final class_26 axisZ = box.axisZ();
		// Column-major layout: indices 0–2 hold the box's X axis, 3–5 its Y axis and 6–8 its Z
		// axis.
		final float[] basis = {
				(float) axisX.field_1585, (float) axisX.field_1586, (float) axisX.field_1587,
				(float) axisY.field_1585, (float) axisY.field_1586, (float) axisY.field_1587,
				(float) axisZ.field_1585, (float) axisZ.field_1586, (float) axisZ.field_1587,
		};
		rotateBasis(basis, socket.rotationX(), socket.rotationY(), socket.rotationZ());
		dest.set(box.centerX(), box.centerY(), box.centerZ(), basis);
		return true;
	}

	/**
	 * Rotates a column-major basis in place by XYZ-euler degrees. The rotation
	 * matrix is {@code Rz * Ry * Rx}, built from the negated X and Y angles.
	 */
	static void rotateBasis(float[] basis, float degX, float degY, float degZ) {
		// All-zero angles skip the trigonometry and leave the basis exactly unchanged.
		if (degX == 0f && degY == 0f && degZ == 0f) {
			return;
		}
		// Multiplying by 0.017453292 converts degrees to radians; X and Y are negated, Z is not.
		final float ax = -degX * 0.017453292f;
		final float ay = -degY * 0.017453292f;
		final float az = degZ * 0.017453292f;
		final float cx = (float) Math.cos(ax);
		final float sx = (float) Math.sin(ax);
		final float cy = (float) Math.cos(ay);
		final float sy = (float) Math.sin(ay);
		final float cz = (float) Math.cos(az);
		final float sz = (float) Math.sin(az);
		// Rz * Ry * Rx
		final float r00 = cz * cy;
		final float r01 = cz * sy * sx - sz * cx;
		final float r02 = cz * sy * cx + sz * sx;
		final float r10 = sz * cy;
		final float r11 = sz * sy * sx + cz * cx;
		final float r12 = sz * sy * cx - cz * sx;
		final float r20 = -sy;
		final float r21 = cy * sx;
		final float r22 = cy * cx;
		final float[] old = basis.clone();
		for (int row = 0; row < 3; row++) {
			final float v0 = old[row];
			final float v1 = old[3 + row];
			final float v2 = old[6 + row];
			// Each new column is the old basis times a column of R, so the rotation acts in the
			// basis's own axes: with an identity basis and degZ 90, cz ≈ 0 and sz = 1, so the new
			// X column becomes (0, 1, 0) and the new Y column (-1, 0, 0).
			basis[row] = v0 * r00 + v1 * r10 + v2 * r20;
			basis[3 + row] = v0 * r01 + v1 * r11 + v2 * r21;
			basis[6 + row] = v0 * r02 + v1 * r12 + v2 * r22;
		}
	}
}
