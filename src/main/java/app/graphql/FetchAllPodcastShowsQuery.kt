/*
 * Defines the Apollo query that fetches every podcast show with its show fragment fields and the
 * published date of its episodes. The episodes are paged and ordered by the two constructor
 * values, which serializeVariables writes as the query's only variables. The client takes the
 * operation name, document text and id from this class, parses the reply with PodcastShowsAdapter
 * into PodcastShowsData, and uses rootField's selections under the "data" key. Both variables are
 * written on every call, whatever withDefaultValues says.
 */
package app.graphql

import app.billing3.Adapters
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.Optional.Present
import com.apollographql.apollo.api.Query
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.Adapter
import app.editions4.PodcastShowsSelections
import app.graphql.adapter.PodcastShowsAdapter
import app.json.JsonWriter2 as JsonWriter
import app.schema.PaginationArguments
import app.schema.PodcastEpisodeQueryResultOrder
import app.schema.QueryType
import app.schema.adapter.InputAdapters

data class FetchAllPodcastShowsQuery(
    val pagingInfo: PaginationArguments,
    val order: Present<PodcastEpisodeQueryResultOrder?>,
) : Query<PodcastShowsData> {
    override fun name(): String = "FetchAllPodcastShows"

    /**
     * pagingInfo is declared non-null and order nullable, matching the constructor types; both
     * feed only the episodes selection, which asks for nothing but publishedDate.
     */
    override fun document(): String = """query FetchAllPodcastShows(${"$"}pagingInfo: PaginationArguments!, ${"$"}order: PodcastEpisodeQueryResultOrder) { findPodcastShows { __typename ...PodcastShowFragment episodes(pagingInfo: ${"$"}pagingInfo, order: ${"$"}order) { edges { node { publishedDate } } } } }  fragment PodcastShowFragment on PodcastShow { id cadence category description imageUrl slug summary title topic topics type seasonCount availableSeasons teaserColourLight teaserColourDark teaserColourLightSecondary teaserColourDarkSecondary showBrand }"""

    override fun id(): String ="7bb4450c94e890a9c0fe334a5828373ca43b977b078bf6d3b829c41ff839eb6e"

    override fun adapter(): Adapter<PodcastShowsData> = Adapters.obj(PodcastShowsAdapter, false)


    override fun serializeVariables(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        withDefaultValues: Boolean
    ) {
        writer.name("pagingInfo")
        // The paging object is written through its input adapter, so its JSON shape follows
        // InputAdapters.paginationArguments.
        Adapters.obj(InputAdapters.paginationArguments, false).toJson(writer, customScalarAdapters, pagingInfo)
        writer.name("order")
        // The nullable wrapper lets a Present holding null still be written under the "order" key.
        Adapters.present(Adapters.nullable(Adapters.obj(InputAdapters.podcastEpisodeQueryResultOrder, false)))
            .toJson(writer, customScalarAdapters, order)
    }

    /**
     * The response is read under "data" using the selections in
     * PodcastShowsSelections.findPodcastShowsQuery.
     */
    override fun rootField(): CompiledField =
        CompiledField.Builder("data", QueryType.type2).selections(PodcastShowsSelections.findPodcastShowsQuery).build()
}
