/*
 * What an attachment reads while the pipeline draws one frame of one animatable.
 */
package mod.azure.azurelib.render;

import java.util.function.Consumer;

import mod.azure.azurelib.render.vertex.PoseStack;

/**
 * One frame of the pipeline.
 *
 * @param animatable The animatable being drawn
 * @param poseStack The pose, standing at the bone or socket being drawn
 * @param multiBufferSource Where draws are batched
 * @param packedLight The light, packed as {@link mod.azure.azurelib.render.vertex.LightTexture} does
 */
public record AzRendererPipelineContext<K, T>(T animatable, PoseStack poseStack, Consumer<Runnable> multiBufferSource, int packedLight) {
}
