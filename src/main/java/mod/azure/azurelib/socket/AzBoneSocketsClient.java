/*
 * Resolves a socket from the animated model. It finds the bone, either by name or as the bone that
 * owns the named locator, and pushes the socket offset through that bone's local-space matrix. The
 * matrix's transformed unit axes become the basis, and the entity's model-space render position is
 * added to the origin. SCRATCH and BASIS are static buffers reused by every call instead of being
 * allocated per resolve.
 */
package mod.azure.azurelib.socket;

import mod.azure.azurelib.animation.AzAnimator;
import mod.azure.azurelib.animation.AzAnimatorAccessor;
import mod.azure.azurelib.animation.pose.AzEntityModelSpace;
import mod.azure.azurelib.model.AzBakedModel;
import mod.azure.azurelib.model.AzBone;
import mod.azure.azurelib.model.AzBoneLocator;
import mod.azure.azurelib.util.math.Matrix4f;
import mod.azure.azurelib.util.math.Vec3;
import mod.azure.azurelib.util.math.Vector4f;

import net.minecraft.class_57;

/**
 * Client-side socket resolution against the animator's animated skeleton.
 */
final class AzBoneSocketsClient {

	private static final Vector4f SCRATCH = new Vector4f();
	private static final float[] BASIS = new float[9];

	private AzBoneSocketsClient() {
	}

	static boolean resolve(class_57 entity, AzBoneSocket socket, float partialTick, AzSocketTransform dest) {
		final AzAnimator<Object, class_57> animator = AzAnimatorAccessor.getOrNull(entity);
		// Without an animator or its context there is no animated skeleton to read, so the
		// caller's hitbox fallback runs instead.
		if (animator == null || animator.context() == null) {
			return false;
		}
		final AzBakedModel bakedModel = animator.context().boneCache().getBakedModel();
		final AzBone bone;
		float offsetX = socket.offsetX();
		float offsetY = socket.offsetY();
		float offsetZ = socket.offsetZ();
		float rotationX = 0f;
		float rotationY = 0f;
		float rotationZ = 0f;
		if (socket.locator() != null) {
			// A locator is an offset entry inside some bone's locators map; the socket
			// stacks an extra offset/rotation on top of the entry's own.
			bone = findLocatorBone(bakedModel, socket.locator());
			if (bone == null) {
				return false;
			}
			final AzBoneLocator locator = bone.getLocators().get(socket.locator());
			// Locator offsets add to the socket's own, while the rotation starts from the
			// locator's values instead of zero, and the socket rotation is applied after it.
			if (locator != null) {
				offsetX += locator.offsetX();
				offsetY += locator.offsetY();
				offsetZ += locator.offsetZ();
				rotationX = locator.rotationX();
				rotationY = locator.rotationY();
				rotationZ = locator.rotationZ();
			}
		}
		else {
			bone = bakedModel.getBoneOrNull(socket.bone());
			if (bone == null) {
				return false;
			}
		}
		// The false result sends the caller to the hitbox path for this call.
		if (!bone.isTrackingMatrices()) {
			// Enable matrix tracking and skip this frame, since no matrix has been
			// recorded for the bone yet.
			bone.setTrackingMatrices(true);
			return false;
		}
		// The socket offset is converted to model units (16 per unit) and pushed
		// through the bone's matrix; the matrix columns become the socket basis.
		final Matrix4f matrix = bone.getLocalSpaceMatrix();
		// Tracking may already be on, switched on by another socket of the bone, before any frame
		// has recorded the matrix; this call then skips too.
		if (matrix == null) {
			return false;
		}
		// X is negated and every axis is divided by 16, so an offset of (8, 4, 0) becomes (-0.5,
		// 0.25, 0); w = 1 lets the matrix's translation apply.
		SCRATCH.set(-offsetX / 16f, offsetY / 16f, offsetZ / 16f, 1f);
		SCRATCH.transform(matrix);
		// The origin is read out before column() runs, because column() overwrites SCRATCH.
		final float originX = SCRATCH.x();
		final float originY = SCRATCH.y();
		final float originZ = SCRATCH.z();
		// Axis vectors use w = 0, so translation is dropped and only the matrix's rotation and
		// scale reach BASIS.
		column(matrix, 1f, 0f, 0f, 0);
		column(matrix, 0f, 1f, 0f, 3);
		column(matrix, 0f, 0f, 1f, 6);
		// Locator rotation first, socket rotation on top.
		if (socket.locator() != null) {
			AzBoneSockets.rotateBasis(BASIS, rotationX, rotationY, rotationZ);
		}
		AzBoneSockets.rotateBasis(BASIS, socket.rotationX(), socket.rotationY(), socket.rotationZ());
		final Vec3 origin = new Vec3(
				AzEntityModelSpace.renderX(entity, partialTick),
				AzEntityModelSpace.renderY(entity, partialTick),
				AzEntityModelSpace.renderZ(entity, partialTick));
		dest.set(origin.x + originX, origin.y + originY, origin.z + originZ, BASIS);
		return true;
	}

	private static void column(Matrix4f matrix, float x, float y, float z, int offset) {
		SCRATCH.set(x, y, z, 0f);
		SCRATCH.transform(matrix);
		BASIS[offset] = SCRATCH.x();
		BASIS[offset + 1] = SCRATCH.y();
		BASIS[offset + 2] = SCRATCH.z();
	}

	static AzBone findLocatorBone(AzBakedModel bakedModel, String locator) {
		// Returns the first bone, in the map's iteration order, whose locators contain the name,
		// or null when none does.
		for (AzBone bone : bakedModel.getBonesByName().values()) {
			if (bone.getLocators().containsKey(locator)) {
				return bone;
			}
		}
		return null;
	}
}
