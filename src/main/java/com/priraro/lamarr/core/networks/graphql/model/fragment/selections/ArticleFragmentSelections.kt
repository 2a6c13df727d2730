package com.priraro.lamarr.core.networks.graphql.model.fragment.selections

import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledFragment
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.notNull
import com.priraro.lamarr.core.networks.graphql.model.type.Content
import com.priraro.lamarr.core.networks.graphql.model.type.DecodedURL
import com.priraro.lamarr.core.networks.graphql.model.type.GraphQLID
import com.priraro.lamarr.core.networks.graphql.model.type.GraphQLInt
import com.priraro.lamarr.core.networks.graphql.model.type.GraphQLString
import com.priraro.lamarr.core.networks.graphql.model.type.Media
import com.priraro.lamarr.core.networks.graphql.model.type.URL

// Auto generated constants for field selections. Unstable API
/**
 * fragment ArticleFragment on Content { audio { main { id url { canonical } } } flyTitle:
 * subheadline id image { __typename ...ImageInlineFragment ...ImageMainFragment
 * ...ImagePromoFragment } tegID title: headline }, as the operations' documents spell it, with the
 * inline and promo image fragments (inline { url { canonical } width height }, promo { url {
 * canonical } id width height }).
 */
object ArticleFragmentSelections {
  private val __url: List<CompiledSelection> = listOf(
    CompiledField.Builder(
        name = "canonical", type = DecodedURL.type
    ).build()
  )

  private val __main: List<CompiledSelection> = listOf(
    CompiledField.Builder(
        name = "id", type = GraphQLID.type
    ).build(),
    CompiledField.Builder(
        name = "url", type = URL.type
    ).selections(__url)
      .build()
  )

  private val __audio: List<CompiledSelection> = listOf(
    CompiledField.Builder(
        name = "main", type = Content.type
    ).selections(__main)
      .build()
  )

  private val __inline: List<CompiledSelection> = listOf(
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

  private val __imageInline: List<CompiledSelection> = listOf(
    CompiledField.Builder(
        name = "inline", type = Content.type
    ).selections(__inline)
      .build()
  )

  private val __promo: List<CompiledSelection> = listOf(
    CompiledField.Builder(
        name = "url", type = URL.type
    ).selections(__url)
      .build(),
    CompiledField.Builder(
        name = "id", type = GraphQLID.type
    ).build(),
    CompiledField.Builder(
        name = "width", type = GraphQLInt.type
    ).build(),
    CompiledField.Builder(
        name = "height", type = GraphQLInt.type
    ).build()
  )

  private val __imagePromo: List<CompiledSelection> = listOf(
    CompiledField.Builder(
        name = "promo", type = Content.type
    ).selections(__promo)
      .build()
  )

  private val __image: List<CompiledSelection> = listOf(
    CompiledField.Builder(
        name = "__typename",
        type = GraphQLString.type.notNull()
    ).build(),
    CompiledFragment.Builder(
        typeCondition = "Media",
        possibleTypes = listOf("Media")
    ).selections(__imageInline).build(),
    CompiledFragment.Builder(
        typeCondition = "Media",
        possibleTypes = listOf("Media")
    ).selections(ImageMainFragmentSelections.__root).build(),
    CompiledFragment.Builder(
        typeCondition = "Media",
        possibleTypes = listOf("Media")
    ).selections(__imagePromo).build()
  )

  public val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder(
        name = "audio", type = Media.type
    ).selections(__audio)
      .build(),
    CompiledField.Builder(
        name = "subheadline", type = GraphQLString.type
    ).alias("flyTitle")
      .build(),
    CompiledField.Builder(
        name = "id", type = GraphQLID.type
    ).build(),
    CompiledField.Builder(
        name = "image", type = Media.type
    ).selections(__image)
      .build(),
    CompiledField.Builder(
        name = "tegID", type = GraphQLID.type
    ).build(),
    CompiledField.Builder(
        name = "headline", type = GraphQLString.type
    ).alias("title")
      .build()
  )
}
