/*
 * The views an item's animator can be kept for: one stack drawn in first person and in third
 * person has an animator for each. A packet carries an optional view as a flag then its ordinal.
 */
package mod.azure.azurelib.animation.impl;

import java.util.Optional;

import mod.azure.azurelib.network.AzByteBuf;

/**
 * A view of an item animator.
 */
public enum AzItemAnimatorView {
    FIRST_PERSON,
    THIRD_PERSON;

    public static void encode(AzByteBuf buf, Optional<AzItemAnimatorView> view) {
        buf.writeBoolean(view.isPresent());
        view.ifPresent(v -> buf.writeInt(v.ordinal()));
    }

    public static Optional<AzItemAnimatorView> decode(AzByteBuf buf) {
        return buf.readBoolean() ? Optional.of(values()[buf.readInt()]) : Optional.empty();
    }
}
