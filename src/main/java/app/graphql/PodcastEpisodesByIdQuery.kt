/*
 * Describes findPodcastEpisodesById, which returns a list of episodes for the ids in the
 * episodeIds variable. Every element is read with the same selection as the single-episode query.
 * That means __typename, the article fields when the element is a PodcastEpisode, and the show
 * with its own type check. The lists are redeclared here rather than shared, so edits to
 * PodcastEpisodeQuerySelections do not reach this query.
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
import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.notNull

// Compiled selections of the findPodcastEpisodesById query
object PodcastEpisodesByIdQuerySelections {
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
     * The list() wrapper makes the root a list field, and episodeSelections applies to each
     * element. A response of three episodes is therefore parsed as three objects, each with
     * __typename, article fields and show.
     */
    val findPodcastEpisodesByIdQuery = listOf(
        CompiledField.Builder(
            "findPodcastEpisodesById",
            PodcastEpisodeSchemas.podcastEpisodeType.list()
        ).arguments(
            listOf(
                CompiledArgument.Builder(GraphQlFieldDefs.idsArg)
                    .value(CompiledVariable("episodeIds"))
                    .build()
            )
        ).selections(episodeSelections).build()
    )
}
