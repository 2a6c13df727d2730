/*
 * Selection tree for the episode query: the single root field canonical, keyed as section in the
 * response, is filled in by the episode fragment's fields.
 */
package com.priraro.lamarr.core.networks.graphql.model.selections

import com.apollographql.apollo3.api.CompiledArgument
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledFragment
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.CompiledVariable
import com.apollographql.apollo3.api.notNull
import com.priraro.lamarr.core.networks.graphql.model.fragment.selections.EpisodeFragmentSelections
import com.priraro.lamarr.core.networks.graphql.model.type.Content
import com.priraro.lamarr.core.networks.graphql.model.type.GraphQLString

// Auto generated constants for field selections. Unstable API
object GetEpisodeByIdQuerySelections {
  /**
   * __typename is requested non-null so the Content condition can be checked before
   * EpisodeFragmentSelections.__root is applied.
   */
  private val __canonical: List<CompiledSelection> = listOf(
    CompiledField.Builder(
        name = "__typename",
        type = GraphQLString.type.notNull()
    ).build(),
    CompiledFragment.Builder(
        typeCondition = "Content",
        possibleTypes = listOf("Content")
    ) .selections(EpisodeFragmentSelections.__root).build()
  )

  /**
   * The ref argument is bound to the query variable named ref and is resolved from the supplied
   * variables when the query runs.
   */
  public val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder(
        name = "canonical", type = Content.type
    ).alias("section").arguments(listOf(
      CompiledArgument.Builder(
          name = "ref",
          value = CompiledVariable("ref")
      ).build()
    )).selections(__canonical)
      .build(),
  )
}
