package app.schema;

import app.billing3.ScalarType;

public abstract class IntScalar {
    /**
     * The schema Int maps to kotlin.Int, a 32-bit value.
     */
    public static final ScalarType intType = new ScalarType("Int", "kotlin.Int");
}
