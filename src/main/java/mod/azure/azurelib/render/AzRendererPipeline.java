/*
 * Draws what a mod puts on an animatable's sockets. Each frame it animates the animatable's
 * animator, starts the pose at the entity's render yaw as AzEntityModelSpace does, and walks the
 * bones: into the pivot (pixels to blocks with X negated: a pivot of (8, 4, 0) is (-0.5, 0.25,
 * 0)), through the bone's rotation (Z, then Y, then X), records the matrix when the bone tracks
 * matrices, draws the attachments of the bone's sockets, then goes on to the children. Sockets
 * stand where AzBoneSockets resolves them: the offset (with a locator's added), then the locator's
 * rotation and the socket's.
 */
package mod.azure.azurelib.render;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import mod.azure.azurelib.animation.AzAnimator;
import mod.azure.azurelib.animation.AzAnimatorAccessor;
import mod.azure.azurelib.animation.pose.AzEntityModelSpace;
import mod.azure.azurelib.model.AzBone;
import mod.azure.azurelib.model.AzBoneLocator;
import mod.azure.azurelib.platform.mc.Mc;
import mod.azure.azurelib.render.vertex.AzBufferSource;
import mod.azure.azurelib.render.vertex.PoseStack;
import mod.azure.azurelib.socket.AzAttachment;
import mod.azure.azurelib.socket.AzBoneSocket;
import mod.azure.azurelib.util.math.Vector3f;

import net.minecraft.class_57;

/**
 * The pipeline that draws an animatable's socket attachments.
 *
 * @param <K> The animator's key type
 * @param <T> The animatable type
 */
public class AzRendererPipeline<K, T extends class_57> {

	private final Map<AzBoneSocket, List<AzAttachment<T>>> attachments = new LinkedHashMap<>();

	/**
	 * Puts {@code attachment} on {@code socket}; returns this.
	 */
	public AzRendererPipeline<K, T> attach(AzBoneSocket socket, AzAttachment<T> attachment) {
		attachments.computeIfAbsent(socket, key -> new ArrayList<>()).add(attachment);
		return this;
	}

	/**
	 * Draws one frame. GL's matrix stands at the entity's render position, as the host's entity
	 * renderer leaves it; nothing is drawn for an animatable without an animator.
	 */
	public void render(T animatable, float partialTick, int packedLight) {
		AzAnimator<K, T> animator = AzAnimatorAccessor.getOrNull(animatable);
		if (animator == null) {
			return;
		}
		animator.animate(animatable, Mc.age(animatable) + partialTick, partialTick);
		PoseStack poseStack = new PoseStack();
		poseStack.rotate((float) Math.toRadians(180 - AzEntityModelSpace.renderYaw(animatable, partialTick)), 0, 1, 0);
		AzBufferSource bufferSource = new AzBufferSource();
		AzRendererPipelineContext<K, T> context = new AzRendererPipelineContext<>(animatable, poseStack, bufferSource, packedLight);
		for (AzBone bone : animator.bakedModel().getTopLevelBones()) {
			renderBone(context, bone);
		}
		bufferSource.endBatch();
	}

	private void renderBone(AzRendererPipelineContext<K, T> context, AzBone bone) {
		PoseStack poseStack = context.poseStack();
		Vector3f pivot = bone.getPivot();
		Vector3f rotation = bone.getRotation();
		poseStack.pushPose();
		poseStack.translate(-pivot.x / 16, pivot.y / 16, pivot.z / 16);
		poseStack.rotate(rotation.z, 0, 0, 1);
		poseStack.rotate(rotation.y, 0, 1, 0);
		poseStack.rotate(rotation.x, 1, 0, 0);
		if (bone.isTrackingMatrices()) {
			bone.setLocalSpaceMatrix(poseStack.last().pose().copy());
		}
		attachments.forEach((socket, list) -> {
			AzBoneLocator locator = socket.locator() == null ? null : bone.getLocators().get(socket.locator());
			if (locator == null && !bone.getName().equals(socket.bone())) {
				return;
			}
			poseStack.pushPose();
			if (locator != null) {
				poseStack.translate(-locator.offsetX() / 16, locator.offsetY() / 16, locator.offsetZ() / 16);
			}
			poseStack.translate(-socket.offsetX() / 16, socket.offsetY() / 16, socket.offsetZ() / 16);
			if (locator != null) {
				rotateDegrees(poseStack, locator.rotationX(), locator.rotationY(), locator.rotationZ());
			}
			rotateDegrees(poseStack, socket.rotationX(), socket.rotationY(), socket.rotationZ());
			list.forEach(attachment -> attachment.render(context, bone));
			poseStack.popPose();
		});
		// Children's pivots are model positions too, so step back out of this pivot first.
		poseStack.translate(pivot.x / 16, -pivot.y / 16, -pivot.z / 16);
		for (AzBone child : bone.getChildren()) {
			renderBone(context, child);
		}
		poseStack.popPose();
	}

	/** The rotation AzBoneSockets.rotateBasis applies: Z, then the negated Y, then the negated X. */
	private static void rotateDegrees(PoseStack poseStack, float x, float y, float z) {
		poseStack.rotate((float) Math.toRadians(z), 0, 0, 1);
		poseStack.rotate((float) Math.toRadians(-y), 0, 1, 0);
		poseStack.rotate((float) Math.toRadians(-x), 1, 0, 0);
	}
}
