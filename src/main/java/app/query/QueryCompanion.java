/*
 * Gives access to the shared QueryStateSerializer instance for query state.
 */
package app.query;

import org.jetbrains.annotations.NotNull;

public final class QueryCompanion {
    @NotNull
    public final oj1.a_2 serializer() {
        return QueryStateSerializer.INSTANCE;
    }
}
