package app.schema;

import app.billing3.ScalarType;

public abstract class StringScalar {
    /**
     * The schema String scalar maps to kotlin.String.
     */
    public static final ScalarType stringType = new ScalarType("String", "kotlin.String");
}
