/*
 * A serializable value holding one boolean, result, with equality, hashing and text form based on
 * that field alone. The two-argument constructor is the one QueryResultSerializer calls, and its
 * bit mask reports which fields the input contained.
 */
package project.serialization;

import app.serial.WithSerializer;

import app.serial.generated.GeneratedPlugins;

import org.jetbrains.annotations.NotNull;

@WithSerializer
public final class QueryResult2 {
    @NotNull
    public static final QueryResultCompanion Companion;
    public final boolean result;

    public QueryResult2(boolean z) {
        this.result = z;
    }

    @Override
    public final int hashCode() {
        boolean z = this.result;
        // true hashes to 1 and false to 0, so equal values always share a hash.
        if (z == false) {
            return 0;
        }
        return 1;
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("QueryResult(result=");
        sb.append(this.result);
        sb.append(')');
        return sb.toString();
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof QueryResult2)) {
            return false;
        }
        QueryResult2 otherResult = (QueryResult2) other;
        if (this.result != otherResult.result) {
            return false;
        }
        return true;
    }

    static {
        Companion = new QueryResultCompanion();
    }

    public QueryResult2(int seen0, boolean result) {
        // Bit 0 marks the result field as read; if it is clear the helper reports the missing
        // field, and throw null raises a NullPointerException should the helper return.
        if (1 != (seen0 & 1)) {
            GeneratedPlugins.throwMissingField(seen0, 1, QueryResultSerializer.INSTANCE.getDescriptor());
            throw null;
        }
        this.result = result;
    }
}
