/*
 * Declares the GraphQL JSON scalar, mapped to the untyped kotlin.Any.
 */
package app.schema;

import com.apollographql.apollo.api.CustomScalarType;

public abstract class JsonScalar {
    public static final CustomScalarType jsonType = new CustomScalarType("JSON", "kotlin.Any");
}
