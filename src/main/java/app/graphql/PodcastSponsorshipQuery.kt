/*
 * Reuses the findPodcastEpisode root field and its episodeId variable but asks only for the path
 * to the sponsor: the episode id, its show's id and slug, and the show's sponsor. Lists are
 * declared innermost first (sponsor selections, then show fields, then episode fields) because
 * each object property is initialised in order and reads those above it.
 */
package app.graphql

import app.content2.GraphQlFieldDefs
import app.content2.PodcastEpisodeSchemas
import app.content2.PodcastShowType
import app.content2.PodcastSponsorshipType
import app.content2.StringType
import app.fragments.ContentBlockSchemas
import com.apollographql.apollo.api.CompiledArgument
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CompiledFragment
import com.apollographql.apollo.api.CompiledSelection
import com.apollographql.apollo.api.CompiledVariable
import com.apollographql.apollo.api.notNull

// Compiled selections of the findPodcastEpisode query that fetches the show's sponsorship
object PodcastSponsorshipQuerySelections {
    // inline fragment - just a PodcastSponsorship
    val selections: List<CompiledSelection> = listOf(
        CompiledField.Builder(
            "__typename",
            StringType.type.notNull()
        ).build(),
        CompiledFragment.Builder(
            "PodcastSponsorship",
            listOf("PodcastSponsorship")
        ).selections(ContentBlockSchemas.descriptors).build()
    )

    /**
     * Fields read from the episode's show. id and slug are nullable here, unlike the non-null ids
     * in the other queries. sponsor is read with the __typename and PodcastSponsorship fragment
     * declared above.
     */
    val sponsorFields = listOf(
        CompiledField.Builder(
            "id",
            StringType.type
        ).build(),
        CompiledField.Builder(
            "slug",
            StringType.type
        ).build(),
        CompiledField.Builder(
            "sponsor",
            PodcastSponsorshipType.objectType
        ).selections(selections).build(),
    )

    /**
     * Despite its name, this is the episode-level selection: the episode id plus its show. It is a
     * different list from ShowFields.showFields, which the episode queries use.
     */
    val showFields = listOf(
        CompiledField.Builder(
            "id",
            StringType.type
        ).build(),
        CompiledField.Builder(
            "show",
            PodcastShowType.type
        ).selections(sponsorFields).build()
    )

    /**
     * Same root field and argument as PodcastEpisodeQuerySelections, but the result is narrowed to
     * showFields, so no article fields are fetched.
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
        ).selections(showFields).build()
    )
}
