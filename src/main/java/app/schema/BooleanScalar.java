/*
 * Declares the GraphQL Boolean scalar, mapped to kotlin.Boolean for Apollo.
 */
package app.schema;

import com.apollographql.apollo.api.CustomScalarType;

public abstract class BooleanScalar {
    public static final CustomScalarType booleanType = new CustomScalarType("Boolean", "kotlin.Boolean");
}
