/*
 * Gives the schema object type Content as an Apollo ObjectType that selections can name.
 */
package com.priraro.lamarr.core.networks.graphql.model.type

import com.apollographql.apollo3.api.ObjectType

public class Content {
  public companion object {
    public val type: ObjectType = ObjectType.Builder(name = "Content").build()
  }
}
