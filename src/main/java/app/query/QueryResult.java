/*
 * Holds one boolean query outcome, with equality, hashing and text all based on that value.
 */
package app.query;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

@oj1.g
public final class QueryResult {
    @NotNull
    public static final QueryResultCompanion Companion = new QueryResultCompanion();
    public final boolean result;

    /**
     * Used by deserialization: bit 0 of seenFields marks that result was read, so the value is 1
     * when it is present.
     */
    public QueryResult(int seenFields, boolean result) {
        // The "result" field is required when decoding
        if (1 != (seenFields & 1)) {
            sj1.a1.l(seenFields, 1, QueryResultSerializer.INSTANCE.getDescriptor());
            // If l returns normally, throw null raises a NullPointerException, so construction
            // never completes without the field.
            throw null;
        }
        this.result = result;
    }

    public QueryResult(boolean result) {
        this.result = result;
    }

    @Override
    public final boolean equals(@Nullable Object other) {
        if (this == other) return true;
        if (!(other instanceof QueryResult)) return false;
        QueryResult that = (QueryResult)other;
        if (this.result != that.result) return false;
        return true;
    }

    @Override
    public final int hashCode() {
        int n = this.result ? 1 : 0;
        // Gives 1 for true and 0 for false.
        return n != 0 ? 1 : (n = (n != 0 ? 1 : 0));
    }

    @NotNull
    @Override
    public final String toString() {
        return "QueryResult(result=" + this.result + ')';
    }
}
