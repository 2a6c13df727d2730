package app.schema;

import app.billing3.ScalarType;

public abstract class JsonScalar {
    /**
     * JSON has no specific Kotlin type here, so values arrive as kotlin.Any.
     */
    public static final ScalarType jsonType = new ScalarType("JSON", "kotlin.Any");
}
