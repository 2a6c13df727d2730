/*
 * Returns the StateSerializer.INSTANCE field as a Serializer rather than building a new serializer
 * on each call.
 */
package app.sessions;

import app.serial.Serializer;

import org.jetbrains.annotations.NotNull;

/**
 * Provides the {@link StateSerializer} instance.
 */
public final class StateSerializerProvider {

    @NotNull
    public final Serializer serializer() {
        return StateSerializer.INSTANCE;
    }
}
