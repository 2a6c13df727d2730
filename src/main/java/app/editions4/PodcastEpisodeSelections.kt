/*
 * Describes, as Apollo compiled selections, the findPodcastEpisode query, which fetches one
 * episode by id along with its show. Episode and show data come from shared field lists in
 * EpisodeFields and ShowFields, each wrapped in a fragment that is guarded by __typename. The show
 * fragment is declared before the episode fragment that nests it, because object properties
 * initialize in order.
 */
package app.editions4

import com.apollographql.apollo.api.CompiledArgument
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CompiledFragment
import com.apollographql.apollo.api.CompiledSelection
import com.apollographql.apollo.api.CompiledVariable
import com.apollographql.apollo.api.notNull
import app.article.query.EpisodeFields
import app.article.query.ShowFields
import app.schema.PodcastEpisodeType as PodcastEpisode
import app.schema.PodcastShowType as PodcastShow
import app.schema.QueryType
import app.schema.StringScalar

/**
 * Selection sets of the findPodcastEpisode query.
 */
public object PodcastEpisodeSelections {
  /**
   * __typename is selected next to the fragment so the runtime can match the object's type against
   * possibleTypes and apply the fragment's fields.
   */
  public val podcastShowFragment: List<CompiledSelection> = listOf(
    CompiledField.Builder(name = "__typename", type = StringScalar.stringType.notNull()).build(),
    CompiledFragment.Builder(typeCondition = "PodcastShow", possibleTypes = listOf("PodcastShow"))
      .selections(ShowFields.showFields).build())

  public val podcastEpisodeFragment: List<CompiledSelection> = listOf(
    CompiledField.Builder(name = "__typename", type = StringScalar.stringType.notNull()).build(),
    CompiledFragment.Builder(typeCondition = "PodcastEpisode", possibleTypes = listOf("PodcastEpisode"))
      .selections(EpisodeFields.episodeFields).build(),
    CompiledField.Builder(name = "show", type = PodcastShow.type)
      .selections(podcastShowFragment).build())

  public val findPodcastEpisode: List<CompiledSelection> = listOf(
    CompiledField.Builder(name = "findPodcastEpisode", type = PodcastEpisode.type)
      .arguments(listOf(
        CompiledArgument.Builder(QueryType.id)
          .value(CompiledVariable("episodeId")).build()))
      .selections(podcastEpisodeFragment).build())
}
