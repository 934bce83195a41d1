/*
 * What a pose modifier reads while it runs: the animatable, the frame's times, the bones, and a
 * state object of its own. One context serves an animator for its whole life, so the time since
 * the previous frame and each modifier's state carry over between frames. A frame is
 * discontinuous on the first run and whenever the animation time goes back.
 */
package mod.azure.azurelib.animation.pose;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Supplier;

import mod.azure.azurelib.model.AzBakedModel;

/**
 * The pose of one animator, kept across frames.
 *
 * @param <T> The animatable type
 */
public final class AzPoseContext<T> {

    private final AzBakedModel model;
    /** Per modifier index, the object its state call made. */
    private final Map<Integer, Object> states = new HashMap<>();
    private T animatable;
    private double animTime;
    private float partialTick;
    private double deltaTicks;
    private boolean discontinuous;
    private boolean started;
    private int modifier;

    public AzPoseContext(AzBakedModel model) {
        this.model = model;
    }

    /**
     * Runs one frame of {@code modifiers}, in order.
     */
    @SuppressWarnings("unchecked")
    public void run(T animatable, double animTime, float partialTick, List<AzPoseModifier<? super T>> modifiers) {
        // Example: frames at 10 and 12.5 give a delta of 2.5; a frame at 5 after them is
        // discontinuous.
        this.discontinuous = !started || animTime < this.animTime;
        this.deltaTicks = started ? animTime - this.animTime : 0;
        this.started = true;
        this.animatable = animatable;
        this.animTime = animTime;
        this.partialTick = partialTick;
        try {
            for (modifier = 0; modifier < modifiers.size(); modifier++) {
                // A modifier of a supertype reads the animatable as that supertype, which it is.
                ((AzPoseModifier<T>) modifiers.get(modifier)).apply(this);
            }
        }
        finally {
            // The animator holds this context as the value of its animatable's weak key: kept
            // past the frame, the animatable would never be freed.
            this.animatable = null;
        }
    }

    public T animatable() {
        return animatable;
    }

    public float partialTick() {
        return partialTick;
    }

    /** The animation time in ticks. */
    public double animTime() {
        return animTime;
    }

    /** Ticks since the previous frame; 0 on the first. */
    public double deltaTicks() {
        return deltaTicks;
    }

    public boolean isDiscontinuous() {
        return discontinuous;
    }

    public AzPoseBone bone(String name) {
        return new AzPoseBone(model.getBoneOrNull(name));
    }

    /**
     * The running modifier's own state, made by {@code factory} on its first call and kept across
     * frames.
     */
    @SuppressWarnings("unchecked")
    public <S> S state(Supplier<S> factory) {
        return (S) states.computeIfAbsent(modifier, index -> factory.get());
    }
}
