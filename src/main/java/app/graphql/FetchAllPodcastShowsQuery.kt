package app.graphql

import app.billing3.Adapters
import com.apollographql.apollo.api.CustomScalarAdapters
import app.billing3.Present
import app.billing3.Query
import app.billing3.ResponseField
import app.editions4.PodcastShowsSelections
import app.graphql.adapter.PodcastShowsAdapter
import app.json.JsonWriter
import app.schema.PaginationArguments
import app.schema.PodcastEpisodeQueryResultOrder
import app.schema.QueryType
import com.android.billingclient.api.m0_2
import graphql.adapter.EnumSelectorAdapter

/**
 * Lists every podcast show with the publish dates of its episodes. The data class equality covers
 * both arguments.
 */
data class FetchAllPodcastShowsQuery(
    val pagingInfo: PaginationArguments,
    val order: Present<PodcastEpisodeQueryResultOrder?>,
) : Query {
    override fun name(): String = "FetchAllPodcastShows"

    /**
     * pagingInfo and order apply to each show's episodes, not to the list of shows. Only
     * publishedDate is read for each episode.
     */
    override fun document(): String = """query FetchAllPodcastShows(${"$"}pagingInfo: PaginationArguments!, ${"$"}order: PodcastEpisodeQueryResultOrder) { findPodcastShows { __typename ...PodcastShowFragment episodes(pagingInfo: ${"$"}pagingInfo, order: ${"$"}order) { edges { node { publishedDate } } } } }  fragment PodcastShowFragment on PodcastShow { id cadence category description imageUrl slug summary title topic topics type seasonCount availableSeasons teaserColourLight teaserColourDark teaserColourLightSecondary teaserColourDarkSecondary showBrand }"""

    override fun id(): String ="7bb4450c94e890a9c0fe334a5828373ca43b977b078bf6d3b829c41ff839eb6e"

    override fun adapter(): m0_2 = Adapters.obj(PodcastShowsAdapter, false)


    /**
     * No variable here has a document default, so withDefaultValues changes nothing.
     */
    override fun updateState(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        withDefaultValues: Boolean
    ) {
        writer.name("pagingInfo")
        Adapters.obj(EnumSelectorAdapter.paginationArguments, false).k(writer, customScalarAdapters, pagingInfo)
        writer.name("order")
        // Wrapped in nullable so that a Present holding null can still be written.
        Adapters.present(Adapters.nullable(Adapters.obj(EnumSelectorAdapter.podcastEpisodeOrder, false)))
            .toJson(writer, customScalarAdapters, order)
    }

    override fun rootField(): ResponseField =
        ResponseField("data", QueryType.type, null, emptyList(), emptyList(), PodcastShowsSelections.root)
}
