/*
 * Describes the findPodcastEpisode query, which fetches one episode chosen by the episodeId
 * variable. The result is read through episodeSelections, where __typename decides whether the
 * article fields apply. The show field is read alongside the fragment with its own __typename
 * check and PodcastShow fields. showSelections must stay above episodeSelections because object
 * properties initialise in source order.
 */
package app.graphql

import app.content2.GraphQlFieldDefs
import app.content2.PodcastEpisodeSchemas
import app.content2.PodcastShowType
import app.content2.StringType
import app.fragments.ArticleFragments
import app.fragments.ShowFields
import com.apollographql.apollo.api.CompiledArgument
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CompiledFragment
import com.apollographql.apollo.api.CompiledSelection
import com.apollographql.apollo.api.CompiledVariable
import com.apollographql.apollo.api.notNull

// Compiled selections of the findPodcastEpisode query
object PodcastEpisodeQuerySelections {
    // inline fragment - just a PodcastShow
    val showSelections: List<CompiledSelection> = listOf(
        CompiledField.Builder(
            "__typename",
            StringType.type.notNull()
        ).build(),
        CompiledFragment.Builder(
            "PodcastShow",
            listOf("PodcastShow")
        ).selections(ShowFields.showFields).build()
    )

    // inline fragment - after __typename, a PodcastEpisode, plus its show
    val episodeSelections: List<CompiledSelection> = listOf(
        CompiledField.Builder(
            "__typename",
            StringType.type.notNull()
        ).build(),
        CompiledFragment.Builder(
            "PodcastEpisode",
            listOf("PodcastEpisode")
        ).selections(ArticleFragments.articleFields).build(),
        CompiledField.Builder(
            "show",
            PodcastShowType.type
        ).selections(showSelections).build()
    )

    /**
     * Returns a single episode object. PodcastEpisodesByIdQuerySelections builds the same
     * per-episode selection over a list keyed by episodeIds, so a change to one usually needs the
     * same change in the other.
     */
    val findPodcastEpisodeQuery = listOf(
        CompiledField.Builder(
            "findPodcastEpisode",
            PodcastEpisodeSchemas.podcastEpisodeType
        ).arguments(
            listOf(
                CompiledArgument.Builder(GraphQlFieldDefs.episodeIdArg)
                    .value(CompiledVariable("episodeId"))
                    .build()
            )
        ).selections(episodeSelections).build()
    )
}
