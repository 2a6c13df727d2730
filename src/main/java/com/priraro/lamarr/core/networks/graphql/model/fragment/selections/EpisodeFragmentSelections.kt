/*
 * Describes, as Apollo compiled selections, which fields the episode fragment reads. Each private
 * list is the child set of one field, attached through selections(), so __root leads down through
 * audio, main and url to canonical.
 */
package com.priraro.lamarr.core.networks.graphql.model.fragment.selections

import com.apollographql.apollo3.api.CompiledArgument
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledFragment
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.notNull
import com.priraro.lamarr.core.networks.graphql.model.type.Content
import com.priraro.lamarr.core.networks.graphql.model.type.DecodedURL
import com.priraro.lamarr.core.networks.graphql.model.type.GraphQLID
import com.priraro.lamarr.core.networks.graphql.model.type.GraphQLString
import com.priraro.lamarr.core.networks.graphql.model.type.Media
import com.priraro.lamarr.core.networks.graphql.model.type.StringOrNumber
import com.priraro.lamarr.core.networks.graphql.model.type.URL

// Auto generated constants for field selections. Unstable API
object EpisodeFragmentSelections {
  /**
   * Set under url, holding only canonical. It is declared before __main because an object's vals
   * are initialised top to bottom, and a list read before its declaration would still be null.
   */
  private val __url: List<CompiledSelection> = listOf(
    CompiledField.Builder(
        name = "canonical", type = DecodedURL.type
    ).build()
  )

  /**
   * Set under audio.main. duration always carries the fixed argument format = "seconds", a literal
   * rather than a query variable, so callers cannot change it per request.
   */
  private val __main: List<CompiledSelection> = listOf(
    CompiledField.Builder(
        name = "id", type = GraphQLID.type
    ).build(),
    CompiledField.Builder(
        name = "duration", type = StringOrNumber.type
    ).arguments(listOf(
      CompiledArgument.Builder(
          name = "format",
          value = "seconds"
      ).build()
    )).build(),
    CompiledField.Builder(
        name = "url", type = URL.type
    ).selections(__url)
      .build(),
  )

  /**
   * Wraps __main under the main field, whose type is Content.
   */
  private val __audio: List<CompiledSelection> = listOf(
    CompiledField.Builder(
        name = "main", type = Content.type
    ).selections(__main)
      .build()
  )

  /**
   * Image set: the non-null __typename lets the Media type condition be checked before
   * ImageMainFragmentSelections.__root is applied.
   */
  private val __image: List<CompiledSelection> = listOf(
    CompiledField.Builder(
        name = "__typename",
        type = GraphQLString.type.notNull()
    ).build(),
    CompiledFragment.Builder(
        typeCondition = "Media",
        possibleTypes = listOf("Media")
    ) .selections(ImageMainFragmentSelections.__root).build()
  )

  /**
   * Top-level fragment set. headline comes back under the response key title. audio and image
   * share the type Media but carry different child sets.
   */
  public val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder(
        name = "id", type = GraphQLID.type
    ).build(),
    CompiledField.Builder(
        name = "tegID", type = GraphQLID.type
    ).build(),
    CompiledField.Builder(
        name = "headline", type = GraphQLString.type
    ).alias("title").build(),
    CompiledField.Builder(
        name = "audio", type = Media.type
    ).selections(__audio)
      .build(),
    CompiledField.Builder(
        name = "image", type = Media.type
    ).selections(__image)
      .build(),
  )
}
