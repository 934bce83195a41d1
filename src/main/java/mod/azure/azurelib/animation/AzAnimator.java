/*
 * Poses one baked model for one animatable. Each animate puts every bone back to its bind
 * rotation, then runs the pose modifiers in the order they were added. The animator also keeps,
 * per controller, the animation last asked for, which server commands change, and the animators
 * linked to it (for example the arms drawn with an item), which commands reach as well.
 */
package mod.azure.azurelib.animation;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Consumer;

import mod.azure.azurelib.animation.pose.AzPoseContext;
import mod.azure.azurelib.animation.pose.AzPoseModifier;
import mod.azure.azurelib.model.AzBakedModel;
import mod.azure.azurelib.model.AzBone;
import mod.azure.azurelib.util.math.Vector3f;

/**
 * The animator of an animatable.
 *
 * @param <K> The key the animatable is known by
 * @param <T> The animatable type
 */
public class AzAnimator<K, T> {

    /**
     * What the animator holds once it has animated.
     */
    public record Context(BoneCache boneCache) {}

    /**
     * The bones the animator poses.
     */
    public record BoneCache(AzBakedModel bakedModel) {

        public AzBakedModel getBakedModel() {
            return bakedModel;
        }
    }

    private final AzBakedModel bakedModel;
    private final AzPoseContext<T> pose;
    private final List<AzPoseModifier<? super T>> poseModifiers = new ArrayList<>();
    private final List<AzAnimator<?, ?>> linkedAnimators = new ArrayList<>();
    private final Map<String, String> animations = new HashMap<>();
    private Context context;

    public AzAnimator(AzBakedModel bakedModel) {
        this.bakedModel = bakedModel;
        this.pose = new AzPoseContext<>(bakedModel);
    }

    public AzBakedModel bakedModel() {
        return bakedModel;
    }

    /**
     * {@code null} until the first {@link #animate}.
     */
    public Context context() {
        return context;
    }

    /**
     * Adds a modifier that runs after those already added; returns this.
     */
    public AzAnimator<K, T> addPoseModifier(AzPoseModifier<? super T> modifier) {
        poseModifiers.add(modifier);
        return this;
    }

    /**
     * Poses the model for one frame.
     *
     * @param animTime The animation time in ticks
     */
    public void animate(T animatable, double animTime, float partialTick) {
        if (context == null) {
            context = new Context(new BoneCache(bakedModel));
        }
        for (AzBone bone : bakedModel.getBonesByName().values()) {
            Vector3f bind = bone.getBindRotation();
            bone.getRotation().set(bind.x, bind.y, bind.z);
        }
        pose.run(animatable, animTime, partialTick, poseModifiers);
    }

    /**
     * Links {@code other}, so that whatever reaches this animator through
     * {@link #forEachLinkedAnimator} reaches it too.
     */
    public void link(AzAnimator<?, ?> other) {
        linkedAnimators.add(other);
    }

    public void forEachLinkedAnimator(Consumer<AzAnimator<?, ?>> action) {
        linkedAnimators.forEach(action);
    }

    /**
     * Asks {@code controller} to play {@code animation}.
     */
    public void play(String controller, String animation) {
        animations.put(controller, animation);
    }

    /**
     * The animation {@code controller} was last asked to play, or {@code null}.
     */
    public String currentAnimation(String controller) {
        return animations.get(controller);
    }
}
