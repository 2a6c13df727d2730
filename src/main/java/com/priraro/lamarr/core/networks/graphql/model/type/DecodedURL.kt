/*
 * Declares the DecodedURL custom scalar, mapped to the Kotlin type name kotlin.Any.
 */
package com.priraro.lamarr.core.networks.graphql.model.type

import com.apollographql.apollo3.api.CustomScalarType

public class DecodedURL {
  public companion object {
    public val type: CustomScalarType = CustomScalarType("DecodedURL", "kotlin.Any")
  }
}
