package com.priraro.lamarr.core.networks.graphql.model.fragment.selections

import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledSelection
import com.priraro.lamarr.core.networks.graphql.model.type.Content
import com.priraro.lamarr.core.networks.graphql.model.type.DecodedURL
import com.priraro.lamarr.core.networks.graphql.model.type.GraphQLInt
import com.priraro.lamarr.core.networks.graphql.model.type.URL

// Auto generated constants for field selections. Unstable API
/**
 * fragment ImageMainFragment on Media { main { url { canonical } width height } }, as the
 * operations' documents spell it.
 */
object ImageMainFragmentSelections {
  private val __url: List<CompiledSelection> = listOf(
    CompiledField.Builder(
        name = "canonical", type = DecodedURL.type
    ).build()
  )

  private val __main: List<CompiledSelection> = listOf(
    CompiledField.Builder(
        name = "url", type = URL.type
    ).selections(__url)
      .build(),
    CompiledField.Builder(
        name = "width", type = GraphQLInt.type
    ).build(),
    CompiledField.Builder(
        name = "height", type = GraphQLInt.type
    ).build()
  )

  public val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder(
        name = "main", type = Content.type
    ).selections(__main)
      .build()
  )
}
