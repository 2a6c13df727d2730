package com.priraro.lamarr.core.networks.graphql.model.type

import com.apollographql.apollo3.api.ObjectType

public class URL {
  public companion object {
    /**
     * Type of an episode's url field (EpisodeFragmentSelections), which selects its canonical.
     */
    public val type: ObjectType = ObjectType.Builder(name = "URL").build()
  }
}
