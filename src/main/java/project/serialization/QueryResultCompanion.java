/*
 * Returns QueryResultSerializer.INSTANCE, the serializer QueryResult2 exposes through its
 * Companion field.
 */
package project.serialization;

import app.serial.Serializer;

import org.jetbrains.annotations.NotNull;

public final class QueryResultCompanion {
    @NotNull
    public final Serializer serializer() {
        return QueryResultSerializer.INSTANCE;
    }
}
