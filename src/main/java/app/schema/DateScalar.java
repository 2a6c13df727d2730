package app.schema;

import app.billing3.ScalarType;

public abstract class DateScalar {
    /**
     * Date has no specific Kotlin type here, so values arrive as kotlin.Any.
     */
    public static final ScalarType dateType = new ScalarType("Date", "kotlin.Any");
}
