/*
 * Describes one GraphQL operation that lists every podcast show together with the publishedDate of
 * each show's episodes, paged by pagingInfo and ordered by order. The data class carries the two
 * variables, and serializeVariables writes them as JSON under names that match the $-variables in
 * QUERY_DOCUMENT. document() supplies the adapter used to read the response, and rootField() roots
 * the selection tree at data on the query type with the PodcastShowSelections.root fields.
 */
package app.graphql2

import app.content2.GraphQlFieldDefs
import app.content2.PaginationArguments
import app.content2.PodcastEpisodeQueryResultOrder
import app.context.Adapters
import app.context.CustomScalarAdapters
import app.context.FieldNode
import app.context.GraphQLQuery
import app.context.Present
import app.graphql.PodcastShowSelections
import app.graphql.documents.FetchAllPodcastShowsDocument
import app.graphql.types.Types
import app.json.JsonWriter2
import com.android.billingclient.api.k0_2

public data class FetchAllPodcastShowsQuery(
    public val pagingInfo: PaginationArguments,
    public val order: Present<PodcastEpisodeQueryResultOrder?>,
) : GraphQLQuery {
    public override fun document(): k0_2<*> = Adapters.obj(FetchAllPodcastShowsDocument, false)

    public override fun queryText(): String = QUERY_DOCUMENT

    public override fun rootField(): FieldNode = FieldNode(
        "data",
        GraphQlFieldDefs.queryType,
        null,
        kotlin.collections.unsigned.a_2.p("data", "name", GraphQlFieldDefs.queryType, "type"),
        emptyList(),
        PodcastShowSelections.root,
    )

    public override fun serializeVariables(
        writer: JsonWriter2,
        customScalarAdapters: CustomScalarAdapters,
        withDefaultValues: Boolean,
    ) {
        writer.name(VARIABLE_PAGINGINFO)
        Adapters.obj(Types.paginationArguments, false).t(writer, customScalarAdapters, pagingInfo)

        // Because order is typed as Present, there is no absent case to skip, so both keys are
        // always written and withDefaultValues has no effect here.
        writer.name(VARIABLE_ORDER)
        Adapters.input(Adapters.nullable(Adapters.obj(Types.podcastEpisodeQueryResultOrder, false)))
            .toJson(writer, customScalarAdapters, order)
    }

    public override fun id(): String = "7bb4450c94e890a9c0fe334a5828373ca43b977b078bf6d3b829c41ff839eb6e"

    public override fun name(): String = "FetchAllPodcastShows"

    public companion object {
        private val VARIABLE_PAGINGINFO: String = "pagingInfo"

        private val VARIABLE_ORDER: String = "order"

        /**
         * PodcastShowFragment is appended after the operation so that the ...PodcastShowFragment
         * spread inside findPodcastShows resolves.
         */
        private val QUERY_DOCUMENT: String =
            "query FetchAllPodcastShows(\$pagingInfo: PaginationArguments!, \$order: PodcastEpisodeQueryResultOrder) { findPodcastShows { __typename ...PodcastShowFragment episodes(pagingInfo: \$pagingInfo, order: \$order) { edges { node { publishedDate } } } } }  fragment PodcastShowFragment on PodcastShow { id cadence category description imageUrl slug summary title topic topics type seasonCount availableSeasons teaserColourLight teaserColourDark teaserColourLightSecondary teaserColourDarkSecondary showBrand }"
    }
}
