/*
 * Declares the GraphQL Int scalar, mapped to kotlin.Int for Apollo.
 */
package app.schema;

import com.apollographql.apollo.api.CustomScalarType;

public abstract class IntScalar {
    public static final CustomScalarType intType = new CustomScalarType("Int", "kotlin.Int");
}
