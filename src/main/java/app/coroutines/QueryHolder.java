/*
 * Mutable box holding one QueryHandle in a public field, which starts as null.
 */
package app.coroutines;

import app.query.QueryHandle;

public final class QueryHolder {
    public QueryHandle query;
}
