/*
 * Returns the shared QueryStateSerializer.INSTANCE as a Serializer instead of building a new
 * serializer on each call.
 */
package project.serialization;

import app.serial.Serializer;

import org.jetbrains.annotations.NotNull;

/**
 * Provides the {@link QueryStateSerializer} instance.
 */
public final class ResultSerializerProvider {

    @NotNull
    public final Serializer serializer() {
        return QueryStateSerializer.INSTANCE;
    }
}
