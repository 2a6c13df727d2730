/*
 * Declares the GraphQL Date scalar, mapped to the untyped kotlin.Any.
 */
package app.schema;

import com.apollographql.apollo.api.CustomScalarType;

public abstract class DateScalar {
    public static final CustomScalarType dateType = new CustomScalarType("Date", "kotlin.Any");
}
