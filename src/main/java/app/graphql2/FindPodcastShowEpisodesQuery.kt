/*
 * Describes the GraphQL operation that loads one podcast show, located by showId and/or slug, with
 * a page of its episodes and, on request, its sponsor. Each optional variable defaults to NoValue,
 * and serializeVariables writes it only when it is Present, so the variables JSON carries just
 * what the caller set, plus pagingInfo, which is always sent. document() and rootField() describe
 * how the response is read, rooted at data with PodcastQueries.root.
 */
package app.graphql2

import app.content2.GraphQlFieldDefs
import app.content2.PaginationArguments
import app.content2.PodcastEpisodeQueryResultOrder
import app.content2.PodcastShowEpisodeQueryFilters
import app.context.Adapters
import app.context.CustomScalarAdapters
import app.context.FieldNode
import app.context.GraphQLQuery
import app.context.NoValue
import app.context.Present
import app.graphql.PodcastQueries
import app.graphql.documents.FindPodcastShowEpisodesDocument
import app.graphql.types.Types
import app.input.Input
import app.json.JsonWriter2
import com.android.billingclient.api.k0_2

/**
 * For example, take slug set to a Present value, pagingInfo p and everything else left at NoValue;
 * serializing with withDefaultValues true writes slug, pagingInfo and includeSponsor false, in
 * that order.
 */
public data class FindPodcastShowEpisodesQuery(
    public val showId: Input<String?> = NoValue,
    public val slug: Input<String?> = NoValue,
    public val pagingInfo: PaginationArguments,
    public val filters: Input<PodcastShowEpisodeQueryFilters?> = NoValue,
    public val order: Input<PodcastEpisodeQueryResultOrder?> = NoValue,
    public val includeSponsor: Input<Boolean?> = NoValue,
) : GraphQLQuery {
    public override fun document(): k0_2<*> = Adapters.obj(FindPodcastShowEpisodesDocument, false)

    public override fun queryText(): String = QUERY_DOCUMENT

    public override fun rootField(): FieldNode = FieldNode(
        "data",
        GraphQlFieldDefs.queryType,
        null,
        kotlin.collections.unsigned.a_2.p("data", "name", GraphQlFieldDefs.queryType, "type"),
        emptyList(),
        PodcastQueries.root,
    )

    public override fun serializeVariables(
        writer: JsonWriter2,
        customScalarAdapters: CustomScalarAdapters,
        withDefaultValues: Boolean,
    ) {
        // Neither showId nor slug is required by this code, and both may be sent together, since
        // both are passed as arguments to findPodcastShow.
        if (showId is Present) {
            writer.name(VARIABLE_SHOWID)
            Adapters.input(Adapters.StringAdapter).toJson(writer, customScalarAdapters, showId)
        }

        if (slug is Present) {
            writer.name(VARIABLE_SLUG)
            Adapters.input(Adapters.StringAdapter).toJson(writer, customScalarAdapters, slug)
        }

        // pagingInfo is declared non-null (PaginationArguments!) in the document, so it is written
        // unconditionally and is never wrapped in Input.
        writer.name(VARIABLE_PAGINGINFO)
        Adapters.obj(Types.paginationArguments, false).t(writer, customScalarAdapters, pagingInfo)

        // A Present filters value is written with its key even when it holds null, through the
        // nullable adapter, while an absent one leaves the key out entirely.
        if (filters is Present) {
            writer.name(VARIABLE_FILTERS)
            Adapters.input(Adapters.nullable(Adapters.obj(Types.podcastShowEpisodeQueryFilters, false)))
                .toJson(writer, customScalarAdapters, filters)
        }

        if (order is Present) {
            writer.name(VARIABLE_ORDER)
            Adapters.input(Adapters.nullable(Adapters.obj(Types.podcastEpisodeQueryResultOrder, false)))
                .toJson(writer, customScalarAdapters, order)
        }

        // includeSponsor drives the @include directive on sponsor, so the sponsorship fragment is
        // requested only when the variable resolves to true; both the absent-value default here
        // and the document default are false.
        if (includeSponsor is Present) {
            writer.name(VARIABLE_INCLUDE_SPONSOR)
            Adapters.input(Adapters.BooleanAdapter).toJson(writer, customScalarAdapters, includeSponsor)
        } else if (withDefaultValues) {
            // Absent variable: write the schema default
            writer.name(VARIABLE_INCLUDE_SPONSOR)
            Adapters.valueAdapter.t(writer, customScalarAdapters, false)
        }
    }

    public override fun id(): String = "019f140246b996fab4d481c2fce6e5ee568127f2258d56022f847c5957fa4d8c"

    public override fun name(): String = "FindPodcastShowEpisodes"

    public companion object {
        private val VARIABLE_SHOWID: String = "showId"

        private val VARIABLE_SLUG: String = "slug"

        private val VARIABLE_PAGINGINFO: String = "pagingInfo"

        private val VARIABLE_FILTERS: String = "filters"

        private val VARIABLE_ORDER: String = "order"

        private val VARIABLE_INCLUDE_SPONSOR: String = "includeSponsor"

        /**
         * The operation text ends with every fragment it spreads. Each episode asks for at most
         * one linked article (first: 1), and the edges' cursor together with pageInfo and
         * totalCount return what is needed to page onward.
         */
        private val QUERY_DOCUMENT: String =
            "query FindPodcastShowEpisodes(\$showId: String, \$slug: String, \$pagingInfo: PaginationArguments!, \$filters: PodcastShowEpisodeQueryFilters, \$order: PodcastEpisodeQueryResultOrder, \$includeSponsor: Boolean = false ) { findPodcastShow(id: \$showId, slug: \$slug) { __typename ...PodcastShowFragment sponsor @include(if: \$includeSponsor) { __typename ...PodcastSponsorshipFragment } episodes(pagingInfo: \$pagingInfo, filters: \$filters, order: \$order) { edges { node { __typename ...PodcastEpisodeFragment } cursor } pageInfo { startCursor endCursor hasNextPage hasPreviousPage } totalCount } } }  fragment PodcastShowFragment on PodcastShow { id cadence category description imageUrl slug summary title topic topics type seasonCount availableSeasons teaserColourLight teaserColourDark teaserColourLightSecondary teaserColourDarkSecondary showBrand }  fragment PodcastSponsorshipFragment on PodcastSponsorship { id name label description descriptionComponent { text textHtml } ctaUrl logoLight { url } logoDark { url } }  fragment VideoFragment on Video { url duration durationInSeconds sourceId sourceType }  fragment SpeakerComponentFragment on SpeakerComponent { type items { id name designation title imageUrl } }  fragment PodcastEpisodeFragment on PodcastEpisode { id title description type publishedDate episodeUrl imageUrl sourceType audio { duration durationInSeconds encoding url } season episodeNumber articles(pagingInfo: { first: 1 } ) { edges { node { tegId rubric leadComponent { __typename ... on ImageComponent { url } } teaserImage { url } } } } subscriberContent presentationType eventStatus chapters { timestamp title } video { __typename ...VideoFragment } speakers { __typename ...SpeakerComponentFragment } qAndA { sessionId url } }"
    }
}
