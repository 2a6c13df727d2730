/*
 * Builds the selection tree for the findPodcastShow query with Apollo's compiled field and
 * fragment builders. The root field takes showId and slug, and the show's episodes connection
 * takes filters, order and pagingInfo. The includeSponsor variable decides whether sponsor data is
 * requested at all. Lists nest bottom-up: the sponsorship and episode fragments come first, then
 * edges and page info, then the show and the root. Each list must stay below the lists it uses,
 * because object properties initialize in order.
 */
package app.editions4

import app.article.query.EpisodeFields
import app.article.query.ImageSchema
import app.article.query.ShowFields
import com.apollographql.apollo.api.CompiledArgument
import com.apollographql.apollo.api.CompiledCondition
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CompiledFragment
import com.apollographql.apollo.api.CompiledVariable
import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.notNull
import app.schema.BooleanScalar
import app.schema.IntScalar
import app.schema.PageInfoType
import app.schema.PodcastEpisodeConnectionType
import app.schema.PodcastEpisodeEdgeType
import app.schema.PodcastEpisodeType
import app.schema.PodcastShowType
import app.schema.PodcastSponsorshipType
import app.schema.QueryType
import app.schema.StringScalar

// Compiled selection sets for the findPodcastShow query.
object PodcastSelections {
    /**
     * The fragment on PodcastSponsorship reuses the image field set, so sponsor data is read only
     * for that concrete type.
     */
    val sponsorshipSelections = listOf(
        CompiledField.Builder("__typename", StringScalar.stringType.notNull()).build(),
        CompiledFragment.Builder(
            "PodcastSponsorship",
            listOf("PodcastSponsorship"),
        ).selections(ImageSchema.fields).build()
    )

    /**
     * Episode nodes are matched on __typename before the shared episode fields are applied.
     */
    val episodeSelections = listOf(
        CompiledField.Builder("__typename", StringScalar.stringType.notNull()).build(),
        CompiledFragment.Builder(
            "PodcastEpisode",
            listOf("PodcastEpisode"),
        ).selections(EpisodeFields.episodeFields).build()
    )

    /**
     * Each edge pairs an episode node with a nullable cursor.
     */
    val episodeEdgeSelections = listOf(
        CompiledField.Builder("node", PodcastEpisodeType.type).selections(episodeSelections).build(),
        CompiledField.Builder("cursor", StringScalar.stringType).build()
    )

    /**
     * Unlike the tag query, startCursor is also fetched, giving a position at both ends of the
     * page; only the two flags are non-null.
     */
    val pageInfoSelections = listOf(
        CompiledField.Builder("startCursor", StringScalar.stringType).build(),
        CompiledField.Builder("endCursor", StringScalar.stringType).build(),
        CompiledField.Builder("hasNextPage", BooleanScalar.booleanType.notNull()).build(),
        CompiledField.Builder("hasPreviousPage", BooleanScalar.booleanType.notNull()).build()
    )

    /**
     * totalCount is a required integer, so it is present even when edges is an empty list.
     */
    val episodesConnectionSelections = listOf(
        CompiledField.Builder("edges", PodcastEpisodeEdgeType.type.list().notNull()).selections(episodeEdgeSelections).build(),
        CompiledField.Builder("pageInfo", PageInfoType.type).selections(pageInfoSelections).build(),
        CompiledField.Builder("totalCount", IntScalar.intType.notNull()).build()
    )

    val showSelections = listOf(
        CompiledField.Builder("__typename", StringScalar.stringType.notNull()).build(),
        CompiledFragment.Builder(
            "PodcastShow",
            listOf("PodcastShow"),
        ).selections(ShowFields.showFields).build(),
        // Only fetched when the includeSponsor variable is set
        CompiledField.Builder(
            "sponsor",
            PodcastSponsorshipType.type,
        ).condition(listOf(CompiledCondition("includeSponsor", false)))
            .selections(sponsorshipSelections).build(),
        CompiledField.Builder(
            "episodes",
            PodcastEpisodeConnectionType.type,
        ).arguments(
            listOf(
                CompiledArgument.Builder(
                    PodcastShowType.filters,
                ).value(CompiledVariable("filters")).build(),
                CompiledArgument.Builder(
                    PodcastShowType.order,
                ).value(CompiledVariable("order")).build(),
                CompiledArgument.Builder(
                    PodcastShowType.pagingInfo,
                ).value(CompiledVariable("pagingInfo")).build()
            ),
        ).selections(episodesConnectionSelections).build()
    )

    /**
     * Root list: findPodcastShow resolves the show through QueryType.idAlt2 and QueryType.slugAlt,
     * fed by the showId and slug variables.
     */
    val findPodcastShowSelections = listOf(
        CompiledField.Builder(
            "findPodcastShow",
            PodcastShowType.type,
        ).arguments(
            listOf(
                CompiledArgument.Builder(
                    QueryType.idAlt2,
                ).value(CompiledVariable("showId")).build(),
                CompiledArgument.Builder(
                    QueryType.slugAlt,
                ).value(CompiledVariable("slug")).build()
            ),
        ).selections(showSelections).build()
    )
}
