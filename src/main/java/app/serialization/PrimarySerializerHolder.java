/*
 * Supplies the Serializer stored in ExecutionContext.INSTANCE, so every caller receives that one
 * static instance.
 */
package app.serialization;

import app.serialization2.Serializer;

import org.jetbrains.annotations.NotNull;

public final class PrimarySerializerHolder {
    @NotNull
    public final Serializer serializer() {
        return ExecutionContext.INSTANCE;
    }
}
