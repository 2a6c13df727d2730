/*
 * Media object type; the episode fragment uses it for its audio and image fields.
 */
package com.priraro.lamarr.core.networks.graphql.model.type

import com.apollographql.apollo3.api.ObjectType

public class Media {
  public companion object {
    public val type: ObjectType = ObjectType.Builder(name = "Media").build()
  }
}
