/*
 * Companion whose serializer() always returns the shared QueryDefinitionsSerializer instance.
 */
package app.query.ops;

import app.serialization2.Serializer;

import org.jetbrains.annotations.NotNull;

public final class QueryDefinitionsCompanion {
    @NotNull
    public final Serializer serializer() {
        return QueryDefinitionsSerializer.instance;
    }
}
