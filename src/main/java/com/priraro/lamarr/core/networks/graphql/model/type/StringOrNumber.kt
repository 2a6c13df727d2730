/*
 * Declares the StringOrNumber custom scalar, mapped to kotlin.Any; the episode duration field uses
 * it.
 */
package com.priraro.lamarr.core.networks.graphql.model.type

import com.apollographql.apollo3.api.CustomScalarType

public class StringOrNumber {
  public companion object {
    public val type: CustomScalarType = CustomScalarType("StringOrNumber", "kotlin.Any")
  }
}
