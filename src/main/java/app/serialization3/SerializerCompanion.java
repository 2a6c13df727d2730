/*
 * Returns the shared ModelSerializer instance, typed as a Serializer.
 */
package app.serialization3;

import org.jetbrains.annotations.NotNull;

import app.serialization2.Serializer;

public final class SerializerCompanion {
    @NotNull
    public final Serializer serializer() {
        return ModelSerializer.INSTANCE;
    }
}
