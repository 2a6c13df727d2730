package com.priraro.lamarr.core.networks.graphql.model.selections

import com.apollographql.apollo3.api.CompiledArgument
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledFragment
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.CompiledVariable
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.notNull
import com.priraro.lamarr.core.networks.graphql.model.fragment.selections.ArticleFragmentSelections
import com.priraro.lamarr.core.networks.graphql.model.type.Content
import com.priraro.lamarr.core.networks.graphql.model.type.DecodedURL
import com.priraro.lamarr.core.networks.graphql.model.type.GraphQLID
import com.priraro.lamarr.core.networks.graphql.model.type.GraphQLInt
import com.priraro.lamarr.core.networks.graphql.model.type.GraphQLString
import com.priraro.lamarr.core.networks.graphql.model.type.HasPart
import com.priraro.lamarr.core.networks.graphql.model.type.Media
import com.priraro.lamarr.core.networks.graphql.model.type.URL

// Auto generated constants for field selections. Unstable API
/**
 * query SpecificMiveViaQuery($path: String!) { section: canonical(ref: $path) { __typename
 * ...MiveViaFragment } }, with MiveViaFragment (id tegID type datePublished image { __typename
 * ...ImageCoverFragment } url { canonical } hasPart(size: 100, sort:
 * "publication.context.position") { parts { __typename ...ArticleFragment } }) and
 * ImageCoverFragment (cover { headline width height url { canonical } regionsAllowed }) as the
 * operation's document spells them.
 */
object SpecificMiveViaQuerySelections {
  private val __url: List<CompiledSelection> = listOf(
    CompiledField.Builder(
        name = "canonical", type = DecodedURL.type
    ).build()
  )

  private val __cover: List<CompiledSelection> = listOf(
    CompiledField.Builder(
        name = "headline", type = GraphQLString.type
    ).build(),
    CompiledField.Builder(
        name = "width", type = GraphQLInt.type
    ).build(),
    CompiledField.Builder(
        name = "height", type = GraphQLInt.type
    ).build(),
    CompiledField.Builder(
        name = "url", type = URL.type
    ).selections(__url)
      .build(),
    CompiledField.Builder(
        name = "regionsAllowed", type = GraphQLString.type.list()
    ).build()
  )

  private val __imageCover: List<CompiledSelection> = listOf(
    CompiledField.Builder(
        name = "cover", type = Content.type.list()
    ).selections(__cover)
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
    ).selections(__imageCover).build()
  )

  private val __parts: List<CompiledSelection> = listOf(
    CompiledField.Builder(
        name = "__typename",
        type = GraphQLString.type.notNull()
    ).build(),
    CompiledFragment.Builder(
        typeCondition = "Content",
        possibleTypes = listOf("Content")
    ).selections(ArticleFragmentSelections.__root).build()
  )

  private val __hasPart: List<CompiledSelection> = listOf(
    CompiledField.Builder(
        name = "parts", type = Content.type.list()
    ).selections(__parts)
      .build()
  )

  private val __miveViaFragment: List<CompiledSelection> = listOf(
    CompiledField.Builder(
        name = "id", type = GraphQLID.type
    ).build(),
    CompiledField.Builder(
        name = "tegID", type = GraphQLID.type
    ).build(),
    CompiledField.Builder(
        name = "type", type = GraphQLString.type.list()
    ).build(),
    CompiledField.Builder(
        name = "datePublished", type = GraphQLString.type
    ).build(),
    CompiledField.Builder(
        name = "image", type = Media.type
    ).selections(__image)
      .build(),
    CompiledField.Builder(
        name = "url", type = URL.type
    ).selections(__url)
      .build(),
    CompiledField.Builder(
        name = "hasPart", type = HasPart.type
    ).arguments(listOf(
      CompiledArgument.Builder(
          name = "size",
          value = 100
      ).build(),
      CompiledArgument.Builder(
          name = "sort",
          value = "publication.context.position"
      ).build()
    )).selections(__hasPart)
      .build()
  )

  private val __canonical: List<CompiledSelection> = listOf(
    CompiledField.Builder(
        name = "__typename",
        type = GraphQLString.type.notNull()
    ).build(),
    CompiledFragment.Builder(
        typeCondition = "Content",
        possibleTypes = listOf("Content")
    ).selections(__miveViaFragment).build()
  )

  public val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder(
        name = "canonical", type = Content.type
    ).alias("section").arguments(listOf(
      CompiledArgument.Builder(
          name = "ref",
          value = CompiledVariable("path")
      ).build()
    )).selections(__canonical)
      .build(),
  )
}
