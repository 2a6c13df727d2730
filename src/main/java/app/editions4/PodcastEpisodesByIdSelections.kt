/*
 * Describes, as Apollo compiled selections, the findPodcastEpisodesById query, which fetches a
 * list of episodes, each with its show. It mirrors PodcastEpisodeSelections but takes its types
 * from the types package and returns a list. The fragments here are therefore separate instances
 * with the same shape.
 */
package app.editions4

import com.apollographql.apollo.api.CompiledArgument
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CompiledFragment
import com.apollographql.apollo.api.CompiledSelection
import com.apollographql.apollo.api.CompiledVariable
import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.notNull
import app.article.query.EpisodeFields
import app.article.query.ShowFields
import types.GraphQLString
import types.PodcastEpisode
import types.PodcastShow
import types.Query

/**
 * Selection sets of the findPodcastEpisodesById query.
 */
public object PodcastEpisodesByIdSelections {
  public val podcastShowFragment: List<CompiledSelection> = listOf(
    CompiledField.Builder(name = "__typename", type = GraphQLString.type.notNull()).build(),
    CompiledFragment.Builder(typeCondition = "PodcastShow", possibleTypes = listOf("PodcastShow"))
      .selections(ShowFields.showFields).build())

  /**
   * show sits beside the episode fragment rather than inside it, so it is selected whatever the
   * episode's runtime type.
   */
  public val podcastEpisodeFragment: List<CompiledSelection> = listOf(
    CompiledField.Builder(name = "__typename", type = GraphQLString.type.notNull()).build(),
    CompiledFragment.Builder(typeCondition = "PodcastEpisode", possibleTypes = listOf("PodcastEpisode"))
      .selections(EpisodeFields.episodeFields).build(),
    CompiledField.Builder(name = "show", type = PodcastShow.type)
      .selections(podcastShowFragment).build())

  /**
   * A nullable list of nullable episodes; the ids come from the episodeIds variable.
   */
  public val findPodcastEpisodesById: List<CompiledSelection> = listOf(
    CompiledField.Builder(name = "findPodcastEpisodesById", type = PodcastEpisode.type.list())
      .arguments(listOf(
        CompiledArgument.Builder(Query.episodeIdsArgument)
          .value(CompiledVariable("episodeIds")).build()))
      .selections(podcastEpisodeFragment).build())
}
