/*
 * Exposes the shared QueryResultSerializer instance used to encode QueryResult.
 */
package app.query;

import org.jetbrains.annotations.NotNull;

public final class QueryResultCompanion {
    @NotNull
    public final oj1.a_2 serializer() {
        return QueryResultSerializer.INSTANCE;
    }
}
