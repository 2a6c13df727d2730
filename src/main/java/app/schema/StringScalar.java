/*
 * Declares the GraphQL String scalar, mapped to kotlin.String for Apollo.
 */
package app.schema;

import com.apollographql.apollo.api.CustomScalarType;

public abstract class StringScalar {
    public static final CustomScalarType stringType = new CustomScalarType("String", "kotlin.String");
}
