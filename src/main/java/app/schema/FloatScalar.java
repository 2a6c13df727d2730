/*
 * Declares the GraphQL Float scalar, mapped to kotlin.Double for Apollo.
 */
package app.schema;

import com.apollographql.apollo.api.CustomScalarType;

public abstract class FloatScalar {
    public static final CustomScalarType floatType = new CustomScalarType("Float", "kotlin.Double");
}
