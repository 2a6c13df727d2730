/*
 * Declares the Int scalar as a CustomScalarType mapped to kotlin.Int.
 */
package com.priraro.lamarr.core.networks.graphql.model.type

import com.apollographql.apollo3.api.CustomScalarType

public class GraphQLInt {
  public companion object {
    public val type: CustomScalarType = CustomScalarType("Int", "kotlin.Int")
  }
}
