/*
 * Describes one GraphQL query that fetches a podcast show by id or slug, a page of its episodes
 * and, when asked, its sponsor. The members follow the Apollo Query contract: id, name and
 * document identify and spell out the operation, serializeVariables writes the variables as JSON,
 * adapter parses the response into FindPodcastShowData, and rootField gives the compiled selection
 * tree. Only pagingInfo is always written. The other variables are written only when Present,
 * apart from the includeSponsor default.
 */
package app.graphql

import app.billing3.Adapters
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.Optional
import com.apollographql.apollo.api.Optional.Absent
import com.apollographql.apollo.api.Query
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.Adapter
import app.editions4.PodcastSelections
import app.graphql.adapter.FindPodcastShowQueryAdapter
import app.json.JsonWriter2
import app.schema.PaginationArguments
import app.schema.PodcastShowEpisodeQueryFilters
import app.schema.PodcastEpisodeQueryResultOrder
import app.schema.QueryType
import app.schema.adapter.InputAdapters

/**
 * Absent leaves a variable out of the JSON entirely, while Present(null) writes an explicit null.
 * slug has no default, so callers must pass it, though they may pass Absent.
 */
data class FindPodcastShowEpisodesQuery(
    val showId: Optional<String?> = Absent,
    val slug: Optional<String?>,
    val pagingInfo: PaginationArguments,
    val filters: Optional<PodcastShowEpisodeQueryFilters?> = Absent,
    val order: Optional<PodcastEpisodeQueryResultOrder?> = Absent,
    val includeSponsor: Optional<Boolean?> = Absent
) : Query<FindPodcastShowData> {
    /**
     * Wraps FindPodcastShowQueryAdapter as the object adapter for the response data.
     */
    override fun adapter(): Adapter<FindPodcastShowData> = Adapters.obj(FindPodcastShowQueryAdapter, false)
    /**
     * Writes each variable as a name followed by its value, in a fixed order: showId, slug,
     * pagingInfo, filters, order, includeSponsor. z decides only whether an absent includeSponsor
     * is still written.
     */
    override fun serializeVariables(writer: JsonWriter2, customScalarAdapters: CustomScalarAdapters, z: Boolean) {
        // A Present(null) showId is still written, as a JSON null through the nullable string
        // adapter.
        if (showId is Optional.Present) writer.name("showId").apply { Adapters.present(Adapters.NullableStringAdapter).toJson(writer, customScalarAdapters, showId) }
        if (slug is Optional.Present) writer.name("slug").apply { Adapters.present(Adapters.NullableStringAdapter).toJson(writer, customScalarAdapters, slug) }
        // The document declares pagingInfo as PaginationArguments!, so it is required and written
        // every time.
        writer.name("pagingInfo").apply { Adapters.obj(InputAdapters.paginationArguments, false).write(writer, customScalarAdapters, pagingInfo) }
        // filters and order wrap the input-object adapter in nullable, so Present(null) becomes a
        // JSON null rather than an object.
        if (filters is Optional.Present) writer.name("filters").apply { Adapters.present(Adapters.nullable(Adapters.obj(InputAdapters.podcastShowEpisodeQueryFilters, false))).toJson(writer, customScalarAdapters, filters) }
        if (order is Optional.Present) writer.name("order").apply { Adapters.present(Adapters.nullable(Adapters.obj(InputAdapters.podcastEpisodeQueryResultOrder, false))).toJson(writer, customScalarAdapters, order) }
        // A Present includeSponsor is written as set; an absent one only as its default, false.
        if (includeSponsor is Optional.Present) writer.name("includeSponsor").apply { Adapters.present(Adapters.NullableBooleanAdapter).toJson(writer, customScalarAdapters, includeSponsor) }
        else if (z) writer.name("includeSponsor").apply { Adapters.BooleanAdapter.write(writer, customScalarAdapters, false) }
    }
    /**
     * Fixed identifier string for the operation; it is not computed from document here, so editing
     * document leaves it unchanged.
     */
    override fun id(): String = "16ac5b5dd4006ab0c0b3183b0f1842229499953a069b937ef531711325d949ca"
    /**
     * Matches the operation name declared in document.
     */
    override fun name(): String = "FindPodcastShowEpisodes"
    /**
     * The sponsor field is requested only when includeSponsor is true, and that variable defaults
     * to false. Each episode asks for at most one article, through pagingInfo first: 1. The
     * fragments the query uses are appended after the operation.
     */
    override fun document(): String = "query FindPodcastShowEpisodes(\$showId: String, \$slug: String, \$pagingInfo: PaginationArguments!, \$filters: PodcastShowEpisodeQueryFilters, \$order: PodcastEpisodeQueryResultOrder, \$includeSponsor: Boolean = false ) { findPodcastShow(id: \$showId, slug: \$slug) { __typename ...PodcastShowFragment sponsor @include(if: \$includeSponsor) { __typename ...PodcastSponsorshipFragment } episodes(pagingInfo: \$pagingInfo, filters: \$filters, order: \$order) { edges { node { __typename ...PodcastEpisodeFragment } cursor } pageInfo { startCursor endCursor hasNextPage hasPreviousPage } totalCount } } }  fragment PodcastShowFragment on PodcastShow { id cadence category description imageUrl slug summary title topic topics type seasonCount availableSeasons teaserColourLight teaserColourDark teaserColourLightSecondary teaserColourDarkSecondary showBrand }  fragment PodcastSponsorshipFragment on PodcastSponsorship { id name label description ctaUrl logoLight { url } logoDark { url } }  fragment VideoFragment on Video { url duration durationInSeconds sourceId sourceType }  fragment SpeakerComponentFragment on SpeakerComponent { type items { id name designation title imageUrl } }  fragment PodcastEpisodeFragment on PodcastEpisode { id title description type publishedDate episodeUrl imageUrl sourceType audio { duration durationInSeconds encoding url } season episodeNumber articles(pagingInfo: { first: 1 } ) { edges { node { tegId rubric leadComponent { __typename ... on ImageComponent { url } } teaserImage { url } } } } subscriberContent presentationType eventStatus chapters { timestamp title } video { __typename ...VideoFragment } speakers { __typename ...SpeakerComponentFragment } qAndA { sessionId url } }"
    /**
     * The root is named data and built on QueryType.type2, with the prebuilt show selections under
     * it.
     */
    override fun rootField(): CompiledField = CompiledField.Builder("data", QueryType.type2).selections(PodcastSelections.findPodcastShowSelections).build()
}
