/*
 * Gives the schema object type HasPart as an Apollo ObjectType.
 */
package com.priraro.lamarr.core.networks.graphql.model.type

import com.apollographql.apollo3.api.ObjectType

public class HasPart {
  public companion object {
    public val type: ObjectType = ObjectType.Builder(name = "HasPart").build()
  }
}
