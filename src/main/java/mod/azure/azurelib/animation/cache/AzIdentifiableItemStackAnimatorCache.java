/*
 * The client's item animators, by stack id and view. A command can arrive before its stack was
 * ever drawn: it then waits, queued under the id, and runs when the animator of its view (or of any
 * view, for a command with none) is made. When the client learns the server's id for a stack it
 * knew under its own, rekey moves the animators and the waiting commands over.
 */
package mod.azure.azurelib.animation.cache;

import java.util.ArrayList;
import java.util.Collection;
import java.util.EnumMap;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.function.Consumer;
import java.util.function.Supplier;

import javax.annotation.Nullable;

import mod.azure.azurelib.animation.AzAnimator;
import mod.azure.azurelib.animation.impl.AzItemAnimatorView;
import mod.azure.azurelib.util.AzItemIds;

import net.minecraft.class_31;

/**
 * Item-stack animators by id and view.
 */
public final class AzIdentifiableItemStackAnimatorCache {

    private static final AzIdentifiableItemStackAnimatorCache INSTANCE = new AzIdentifiableItemStackAnimatorCache();

    /** An action waiting for an animator of its view, or of any view when the view is null. */
    private record Queued(AzItemAnimatorView view, Consumer<AzAnimator<UUID, class_31>> action) {}

    private final Map<UUID, Map<AzItemAnimatorView, AzAnimator<UUID, class_31>>> animators = new HashMap<>();
    private final Map<UUID, List<Queued>> queued = new HashMap<>();

    public static AzIdentifiableItemStackAnimatorCache getInstance() {
        return INSTANCE;
    }

    /**
     * The animator of {@code stack} for {@code view}. The stack gets an id when it has none; the
     * animator is made by {@code factory} once, and then runs the actions queued for it.
     */
    public AzAnimator<UUID, class_31> getOrCreate(class_31 stack, AzItemAnimatorView view, Supplier<AzAnimator<UUID, class_31>> factory) {
        UUID id = AzItemIds.getOrCreate(stack);
        Map<AzItemAnimatorView, AzAnimator<UUID, class_31>> views = animators.computeIfAbsent(id, key -> new EnumMap<>(AzItemAnimatorView.class));
        AzAnimator<UUID, class_31> animator = views.get(view);
        if (animator == null) {
            animator = factory.get();
            views.put(view, animator);
            List<Queued> waiting = queued.get(id);
            for (Queued entry : waiting == null ? List.<Queued>of() : List.copyOf(waiting)) {
                if (entry.view() == null || entry.view() == view) {
                    waiting.remove(entry);
                    entry.action().accept(animator);
                }
            }
        }
        return animator;
    }

    /** Whether an animator is kept under {@code id}. */
    public boolean contains(UUID id) {
        return animators.containsKey(id);
    }

    /**
     * Runs {@code action} on the animator of {@code view} under {@code id} (every animator of the
     * id when the view is null), or queues it until one is made.
     */
    public void dispatchOrQueue(UUID id, @Nullable AzItemAnimatorView view, Consumer<AzAnimator<UUID, class_31>> action) {
        Map<AzItemAnimatorView, AzAnimator<UUID, class_31>> views = animators.getOrDefault(id, Map.of());
        Collection<AzAnimator<UUID, class_31>> targets = view == null ? views.values() : views.containsKey(view) ? List.of(views.get(view)) : List.of();
        if (targets.isEmpty()) {
            queued.computeIfAbsent(id, key -> new ArrayList<>()).add(new Queued(view, action));
        } else {
            targets.forEach(action);
        }
    }

    /** Moves the animators and queued actions of {@code oldId} to {@code newId}. */
    public void rekey(UUID oldId, UUID newId) {
        Map<AzItemAnimatorView, AzAnimator<UUID, class_31>> views = animators.remove(oldId);
        if (views != null) {
            animators.put(newId, views);
        }
        List<Queued> waiting = queued.remove(oldId);
        if (waiting != null) {
            queued.computeIfAbsent(newId, key -> new ArrayList<>()).addAll(waiting);
        }
    }
}
