package app.schema;

import app.billing3.ScalarType;

public abstract class FloatScalar {
    /**
     * The schema Float maps to kotlin.Double, not kotlin.Float, so values keep double precision.
     */
    public static final ScalarType floatType = new ScalarType("Float", "kotlin.Double");
}
