package app.schema;

import app.billing3.ScalarType;

public abstract class BooleanScalar {
    /**
     * The schema Boolean scalar maps to kotlin.Boolean.
     */
    public static final ScalarType booleanType = new ScalarType("Boolean", "kotlin.Boolean");
}
