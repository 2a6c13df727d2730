/*
 * Declares the ID scalar, mapped to kotlin.String; selections use it for id and tegID.
 */
package com.priraro.lamarr.core.networks.graphql.model.type

import com.apollographql.apollo3.api.CustomScalarType

public class GraphQLID {
  public companion object {
    public val type: CustomScalarType = CustomScalarType("ID", "kotlin.String")
  }
}
