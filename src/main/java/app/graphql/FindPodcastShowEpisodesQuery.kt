package app.graphql

import android.support.v4.media.session.b_2
import app.billing3.Absent
import app.billing3.Adapters
import com.apollographql.apollo.api.CustomScalarAdapters
import app.billing3.Optional2
import app.billing3.ProductSource
import app.billing3.ResponseField
import app.editions4.PodcastSelections
import app.graphql.adapter.FindPodcastShowQueryAdapter
import app.json.JsonWriter2
import app.schema.PaginationArguments
import app.schema.QueryType
import app.schema.adapter.PaginationArguments_InputAdapter
import app.schema.adapter.PodcastEpisodeQueryResultOrder_InputAdapter
import app.schema.adapter.PodcastShowEpisodeQueryFilters_InputAdapter
import app.util.AppendUtil
import com.android.billingclient.api.m0_2

/**
 * Variables for the FindPodcastShowEpisodes query. Every variable except slug and pagingInfo
 * defaults to Absent, so it is left out of the request until a caller sets it.
 */
data class FindPodcastShowEpisodesQuery(
    val showId: b_2 = Absent,
    val slug: b_2,
    val pagingInfo: PaginationArguments,
    val filters: b_2 = Absent,
    val order: b_2 = Absent,
    val includeSponsor: b_2 = Absent
) : ProductSource<Data247> {
    /**
     * The response is parsed by FindPodcastShowQueryAdapter into Data247.
     */
    override fun getProductDetails(): m0_2<Data247> = Adapters.adapterOf(FindPodcastShowQueryAdapter, false)
    override fun updateState(writer: JsonWriter2, customScalarAdapters: CustomScalarAdapters, z: Boolean) {
        // An Absent value writes no name at all. In GraphQL an omitted variable is different from
        // an explicit null.
        if (showId is Optional2) writer.name("showId").apply { Adapters.optionalOf(Adapters.StringAdapter).writeOptional(writer, customScalarAdapters, showId) }
        if (slug is Optional2) writer.name("slug").apply { Adapters.optionalOf(Adapters.StringAdapter).writeOptional(writer, customScalarAdapters, slug) }
        // Written unconditionally because the query declares $pagingInfo as PaginationArguments!,
        // which is non-null.
        writer.name("pagingInfo").apply { Adapters.adapterOf(PaginationArguments_InputAdapter, false).write(writer, customScalarAdapters, pagingInfo) }
        if (filters is Optional2) writer.name("filters").apply { Adapters.optionalOf(Adapters.listOf(Adapters.adapterOf(PodcastShowEpisodeQueryFilters_InputAdapter, false))).writeOptional(writer, customScalarAdapters, filters) }
        if (order is Optional2) writer.name("order").apply { Adapters.optionalOf(Adapters.listOf(Adapters.adapterOf(PodcastEpisodeQueryResultOrder_InputAdapter, false))).writeOptional(writer, customScalarAdapters, order) }
        // includeSponsor is never present, so only its default value is written
        if (z) writer.name("includeSponsor").apply { Adapters.BooleanAdapter.write(writer, customScalarAdapters, false) }
    }
    /**
     * Constant identifier for this operation. Keep it in step with the document text below.
     */
    override fun id(): String = "16ac5b5dd4006ab0c0b3183b0f1842229499953a069b937ef531711325d949ca"
    /**
     * Must equal the operation name inside the query text below.
     */
    override fun name(): String = "FindPodcastShowEpisodes"
    /**
     * Each $ name here must match a name written in updateState. Sponsor is selected only when
     * $includeSponsor is true, and it defaults to false. Each episode's articles use first: 1, so
     * at most one edge is returned per episode.
     */
    override fun getProductType(): String = "query FindPodcastShowEpisodes(\$showId: String, \$slug: String, \$pagingInfo: PaginationArguments!, \$filters: PodcastShowEpisodeQueryFilters, \$order: PodcastEpisodeQueryResultOrder, \$includeSponsor: Boolean = false ) { findPodcastShow(id: \$showId, slug: \$slug) { __typename ...PodcastShowFragment sponsor @include(if: \$includeSponsor) { __typename ...PodcastSponsorshipFragment } episodes(pagingInfo: \$pagingInfo, filters: \$filters, order: \$order) { edges { node { __typename ...PodcastEpisodeFragment } cursor } pageInfo { startCursor endCursor hasNextPage hasPreviousPage } totalCount } } }  fragment PodcastShowFragment on PodcastShow { id cadence category description imageUrl slug summary title topic topics type seasonCount availableSeasons teaserColourLight teaserColourDark teaserColourLightSecondary teaserColourDarkSecondary showBrand }  fragment PodcastSponsorshipFragment on PodcastSponsorship { id name label description ctaUrl logoLight { url } logoDark { url } }  fragment VideoFragment on Video { url duration durationInSeconds sourceId sourceType }  fragment SpeakerComponentFragment on SpeakerComponent { type items { id name designation title imageUrl } }  fragment PodcastEpisodeFragment on PodcastEpisode { id title description type publishedDate episodeUrl imageUrl sourceType audio { duration durationInSeconds encoding url } season episodeNumber articles(pagingInfo: { first: 1 } ) { edges { node { tegId rubric leadComponent { __typename ... on ImageComponent { url } } teaserImage { url } } } } subscriberContent presentationType eventStatus chapters { timestamp title } video { __typename ...VideoFragment } speakers { __typename ...SpeakerComponentFragment } qAndA { sessionId url } }"
    /**
     * The root "data" field of QueryType, using the selections from
     * PodcastSelections.findPodcastShowSelections.
     */
    override fun getRequest(): ResponseField = ResponseField("data", QueryType.type, null, AppendUtil.conditionsOf("data", "name", QueryType.type, "type"), emptyList<Any>(), PodcastSelections.findPodcastShowSelections)
}
