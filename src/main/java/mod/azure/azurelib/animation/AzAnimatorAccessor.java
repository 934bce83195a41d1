/*
 * Attaches animators to animatables without a field on them: a map with weak keys, so an
 * animatable that is gone takes its animator with it.
 */
package mod.azure.azurelib.animation;

import java.util.Map;
import java.util.WeakHashMap;

/**
 * Where the animator of an animatable is kept.
 */
public final class AzAnimatorAccessor {

    private static final Map<Object, AzAnimator<?, ?>> ANIMATORS = new WeakHashMap<>();

    private AzAnimatorAccessor() {}

    /**
     * The animator attached to {@code animatable}, or {@code null}.
     */
    @SuppressWarnings("unchecked")
    public static <K, T> AzAnimator<K, T> getOrNull(T animatable) {
        return (AzAnimator<K, T>) ANIMATORS.get(animatable);
    }

    public static <T> void set(T animatable, AzAnimator<?, T> animator) {
        ANIMATORS.put(animatable, animator);
    }
}
