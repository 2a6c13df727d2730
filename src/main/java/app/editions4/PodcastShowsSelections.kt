/*
 * Describes findPodcastShows as Apollo compiled selections. Each show yields __typename, the
 * ShowFields.showFields fragment and an episodes connection paged by the order and pagingInfo
 * variables, reaching down through edges and node to each episode's publishedDate. The lists are
 * declared from the innermost field outward, because each property reads the one above it during
 * object initialization.
 */
package app.editions4

import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CompiledFragment
import com.apollographql.apollo.api.CompiledArgument
import com.apollographql.apollo.api.CompiledVariable
import com.apollographql.apollo.api.notNull
import com.apollographql.apollo.api.list
import app.article.query.ShowFields
import app.schema.DateScalar
import app.schema.PodcastEpisodeConnectionType
import app.schema.PodcastEpisodeEdgeType
import app.schema.PodcastEpisodeType
import app.schema.PodcastShowType
import app.schema.StringScalar

// Selection sets for the findPodcastShows query with the episodes of each show.
object PodcastShowsSelections {
    val publishedDateSelections = listOf(CompiledField.Builder("publishedDate", DateScalar.dateType).build())
    val nodeSelections = listOf(CompiledField.Builder("node", PodcastEpisodeType.type).selections(publishedDateSelections).build())
    /**
     * The edges type is list().notNull(), a non-null list whose entries may be null.
     */
    val edgesSelections = listOf(CompiledField.Builder("edges", PodcastEpisodeEdgeType.type.list().notNull()).selections(nodeSelections).build())
    val episodesSelections = listOf(
        CompiledField.Builder("__typename", StringScalar.stringType.notNull()).build(),
        CompiledFragment.Builder("PodcastShow", listOf("PodcastShow")).selections(ShowFields.showFields).build(),
        CompiledField.Builder("episodes", PodcastEpisodeConnectionType.type).arguments(listOf(CompiledArgument.Builder(PodcastShowType.order).value(CompiledVariable("order")).build(), CompiledArgument.Builder(PodcastShowType.pagingInfo).value(CompiledVariable("pagingInfo")).build())).selections(edgesSelections).build()
        )

    /**
     * notNull().list() is the reverse: a possibly null list of non-null shows.
     */
    val findPodcastShowsQuery = listOf(CompiledField.Builder("findPodcastShows", PodcastShowType.type.notNull().list()).selections(episodesSelections).build())
}
