/*
 * Companion whose serializer() always returns the shared FunctionCallSerializer instance.
 */
package app.query.ops;

import app.serialization2.Serializer;

import org.jetbrains.annotations.NotNull;

public final class FunctionCallCompanion {
    @NotNull
    public final Serializer serializer() {
        return FunctionCallSerializer.instance;
    }
}
