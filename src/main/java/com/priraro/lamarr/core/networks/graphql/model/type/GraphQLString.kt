/*
 * Declares the String scalar, mapped to kotlin.String; selections make it non-null with notNull().
 */
package com.priraro.lamarr.core.networks.graphql.model.type

import com.apollographql.apollo3.api.CustomScalarType

public class GraphQLString {
  public companion object {
    public val type: CustomScalarType = CustomScalarType("String", "kotlin.String")
  }
}
