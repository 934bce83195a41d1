/*
 * Builds the draw callbacks used for socket attachments. item() and block() return lambdas that,
 * on each call, look up what to draw from the animatable and call beginVanillaRender, which
 * flushes AzureLib's pending batch and loads the current pose into GL. They then draw through a
 * registered item renderer or vanilla item rendering. beginVanillaRender pushes one GL matrix that
 * every caller pops in a finally block, and block() pushes the PoseStack before that call so its
 * shift and scale reach GL.
 */
package mod.azure.azurelib.socket;

import java.util.Objects;
import java.util.function.Function;

import mod.azure.azurelib.model.AzBone;
import mod.azure.azurelib.platform.mc.Mc;
import mod.azure.azurelib.platform.mc.McClient;
import mod.azure.azurelib.render.AzRendererPipelineContext;
import mod.azure.azurelib.render.item.AzItemDisplayContext;
import mod.azure.azurelib.render.item.AzItemDisplayTransforms;
import mod.azure.azurelib.render.item.AzItemRenderer;
import mod.azure.azurelib.render.item.AzItemRendererRegistry;
import mod.azure.azurelib.render.vertex.AzBufferSource;
import mod.azure.azurelib.render.vertex.GlStateManager;
import mod.azure.azurelib.render.vertex.LightTexture;
import mod.azure.azurelib.render.vertex.PoseStack;
import mod.azure.azurelib.util.AzBlockState;
import mod.azure.azurelib.util.client.RenderUtils;

import net.minecraft.class_127;
import net.minecraft.class_31;

/**
 * Something drawn on a socket: an item, a block, or custom drawing of your own.
 *
 * @param <T> The animatable type the attachment belongs to
 */
@FunctionalInterface
public interface AzAttachment<T> {

	/**
	 * Draws the attachment for {@code bone}.
	 */
	void render(AzRendererPipelineContext<?, T> context, AzBone bone);

	/**
	 * Draws an item through the item-renderer registry, falling back to the
	 * vanilla item render when no custom renderer is registered. Nothing is
	 * drawn unless the animatable is a {@code class_127}.
	 *
	 * @param stack Supplier of the stack to draw for the current animatable
	 * @param displayContext The display context the item renderer receives
	 */
	static <T> AzAttachment<T> item(Function<T, class_31> stack, AzItemDisplayContext displayContext) {
		// Null arguments fail here, when the attachment is built, rather than on the first frame
		// it draws.
		Objects.requireNonNull(stack, "stack");
		Objects.requireNonNull(displayContext, "displayContext");
		return (context, bone) -> {
			T animatable = context.animatable();
			class_31 item = stack.apply(animatable);
			// A null stack, or one whose method_694() is null, draws nothing and touches no GL
			// state.
			if (item == null || item.method_694() == null) {
				return;
			}
			if (!(animatable instanceof class_127 livingEntity)) {
				return;
			}
			// Called before the try so the finally pops only a matrix that was actually pushed; if
			// it throws, beginVanillaRender has already popped its own push.
			beginVanillaRender(context);
			try {
				// A registered renderer for the stack's method_694() value takes precedence; only
				// a null from the registry leads to the vanilla path with hand transforms.
				AzItemRenderer renderer = AzItemRendererRegistry.getOrNull(item.method_694());
				if (renderer != null) {
					AzItemDisplayTransforms.forItem(item.method_694()).apply(displayContext);
					// Shifts the origin by half a unit on every axis after the display transforms,
					// so the renderer draws relative to that point.
					GlStateManager.translate(-0.5f, -0.5f, -0.5f);
					renderer.render(item, displayContext);
				}
				else {
					applyVanillaHandTransforms(item);
					McClient.renderVanillaItem(livingEntity, item);
				}
			}
			finally {
				GlStateManager.popMatrix();
			}
		};
	}

	/**
	 * Draws a block at half scale, centred on the socket.
	 *
	 * @param state Supplier of the state to draw for the current animatable;
	 * null skips drawing
	 */
	static <T> AzAttachment<T> block(Function<T, AzBlockState> state) {
		Objects.requireNonNull(state, "state");
		return (context, bone) -> {
			AzBlockState blockState = state.apply(context.animatable());
			if (blockState == null) {
				return;
			}
			PoseStack poseStack = context.poseStack();
			poseStack.pushPose();
			try {
				// Shrink the block to half size around the socket origin.
				poseStack.translate(-0.25, -0.25, -0.25);
				poseStack.scale(0.5f, 0.5f, 0.5f);
				beginVanillaRender(context);
				try {
					T animatable = context.animatable();
					// The vanilla call gets null instead of the animatable when it is not a
					// class_127, so blocks still draw for other animatables; a fresh stack of
					// count 1 with the state's meta is built every frame.
					McClient.renderVanillaItem(
							animatable instanceof class_127 livingEntity ? livingEntity : null,
							new class_31(Mc.blockId(blockState.getBlock()), 1, blockState.getMeta()));
				}
				finally {
					GlStateManager.popMatrix();
				}
			}
			finally {
				poseStack.popPose();
			}
		};
	}

	/**
	 * Held-item transforms for items drawn through the vanilla item render.
	 */
	static void applyVanillaHandTransforms(class_31 stack) {
		// Exactly one branch applies; each GlStateManager call multiplies onto the matrix pushed
		// by beginVanillaRender, so the last call listed acts first on the vertices.
		if (McClient.isBlockItem3D(stack)) {
			GlStateManager.rotate(180.0f, 0.0f, 0.0f, 1.0f);
		}
		else if (Mc.isHandheld(Mc.item(stack))) {
			float scale = 0.625f;
			GlStateManager.translate(0.0f, 0.1875f, 0.0f);
			GlStateManager.scale(scale, -scale, scale);
			GlStateManager.rotate(-100.0f, 1.0f, 0.0f, 0.0f);
			GlStateManager.rotate(45.0f, 0.0f, 1.0f, 0.0f);
		}
		else {
			float scale = 0.375f;
			GlStateManager.translate(0.25f, 0.1875f, -0.1875f);
			GlStateManager.scale(scale, scale, scale);
			GlStateManager.rotate(60.0f, 0.0f, 0.0f, 1.0f);
			GlStateManager.rotate(-90.0f, 1.0f, 0.0f, 0.0f);
			GlStateManager.rotate(20.0f, 0.0f, 0.0f, 1.0f);
		}
	}

	/**
	 * On normal return one extra GL matrix stays pushed and the GL colour is set from the
	 * context's light; the caller owns the matching popMatrix.
	 */
	static void beginVanillaRender(AzRendererPipelineContext<?, ?> context) {
		// Flush the pending AzureLib batch before vanilla rendering starts.
		if (context.multiBufferSource() instanceof AzBufferSource azSource) {
			azSource.endBatch();
		}
		int packedLight = context.packedLight();
		// The brighter of the two light channels becomes a grey level: block 12 and sky 6 give 12
		// / 15 = 0.8 for red, green and blue, with alpha 1.
		float light = Math.max(LightTexture.block(packedLight), LightTexture.sky(packedLight)) / 15f;
		GlStateManager.color(light, light, light, 1f);
		GlStateManager.pushMatrix();
		try {
			RenderUtils.applyPoseToGl(context.poseStack().last());
		}
		catch (RuntimeException exception) {
			// Keep the matrix stack balanced before rethrowing.
			GlStateManager.popMatrix();
			throw exception;
		}
	}
}
