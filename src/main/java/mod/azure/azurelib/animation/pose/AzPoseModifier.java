/*
 * One step an animator runs on the pose after animation, such as those AzPoseModifiers builds.
 */
package mod.azure.azurelib.animation.pose;

/**
 * A procedural posing step.
 *
 * @param <T> The animatable type
 */
@FunctionalInterface
public interface AzPoseModifier<T> {

    void apply(AzPoseContext<T> pose);
}
