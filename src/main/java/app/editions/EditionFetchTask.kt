/*
 * Runs one of three GraphQL queries through the shared AuthQueryRunner and turns the response into
 * app data: weekly edition cards, podcast shows, or the latest edition id. Every query uses
 * FetchPolicy.NetworkOnly and the device's default locale where a country is needed. Each response
 * is cast to AdTracker and its data to the expected query type, and a missing result becomes an
 * empty list or an empty string. The podcast path also parses each show's newest episode date into
 * dateUpdated.
 */
package app.editions

import app.airship2.AppUtils
import app.billing3.AdTracker
import app.billing3.Optional2
import app.coroutine9.AuthQueryRunner
import app.dates.AirshipDebugState
import app.dates.DateFormats
import app.datetime.DateParser
import app.fetch.FetchPolicy
import app.graphql.FetchAllPodcastShowsQuery
import app.graphql.FindLatestEditionIdQuery
import app.graphql.LatestEditionQueryData
import app.graphql.PodcastShowsData
import app.graphql.SearchEditionsData
import app.graphql.SearchEditionsQuery
import app.logging4.SubscriberRegistry
import app.schema.CastFilledIconPreviewContent
import app.schema.EditionTypeHolder
import app.schema.GraphicsLayerWriter
import app.schema.PagingType
import app.schema.PaginationArguments
import app.schema.PodcastEpisodeQueryResultOrder
import app.schema.SearchEditionFilter
import app.utils.Converters
import podcast.Podcast
import java.util.Locale
import java.util.TimeZone

/**
 * The invoke argument is never read, so kind alone picks the query; each call runs a new request
 * on the same fetcher.
 */
class EditionFetchTask2(private val fetcher: AuthQueryRunner, private val kind: Int) : suspend (Any) -> Any {
    /**
     * Kind 0 fetches the weekly editions, kind 1 the podcasts, any other kind the latest edition id.
     */
    override suspend fun invoke(p1: Any): Any = when (kind) {
        0 -> fetchMostUpdatedEditions()
        1 -> fetchMostUpdatedPodcasts()
        else -> fetchLatestEditionId()
    }

    /**
     * Fetches the id of the latest edition for the device's country, or an empty string.
     */
    private suspend fun fetchLatestEditionId(): String {
        SubscriberRegistry.instance.log("Fetching id")
        val country = Locale.getDefault().country
        val query =
            FindLatestEditionIdQuery(Optional2(country))
        val result =
            fetcher.executeQuery(query, FetchPolicy.NetworkOnly)
        // A response that is not an AdTracker throws ClassCastException here, while null data
        // falls through to the empty-string result below.
        val value = (result as AdTracker).data
        return (value as LatestEditionQueryData?)?.latestEdition?.tegId
            ?: ""
    }

    /**
     * Always fetches the weekly editions from the network.
     */
    suspend fun fetchMostUpdatedEditions(): List<ArticleCard> {
        SubscriberRegistry.instance.log("Fetcher | requesting fresh")
        // Requests page 1 of 24 results with offset paging, leaving first unset.
        val date = PaginationArguments(
            first = null,
            size = Optional2(24),
            page = Optional2(1),
            type = Optional2(PagingType.OFFSET)
        )
        val freshEditionTypes =
            Optional2(listOf(EditionTypeHolder.WEEKLY))
        // Narrows the search to WEEKLY editions whose region matches the device country.
        val filter = Optional2(
            SearchEditionFilter(
                editionTypes = freshEditionTypes,
                region = Optional2(Locale.getDefault().country)
            )
        )
        val freshEdition = SearchEditionsQuery(date, filter)
        val fresh = fetcher.executeQuery(freshEdition, FetchPolicy.NetworkOnly)

        // When data is null, return@let makes the let yield null, so the elvis returns an empty
        // list instead of calling toArticleCards.
        return ((fresh as AdTracker).data as SearchEditionsData?).let { q ->
            AppUtils.toArticleCards(q ?: return@let null)
        } ?: emptyList()
    }

    /**
     * Asks for shows with first and size both 1, ordered by date published, newest first, and maps
     * each show to a Podcast; null shows give an empty list.
     */
    suspend fun fetchMostUpdatedPodcasts(): List<Podcast> {
        val date = PaginationArguments(
            first = Optional2(1),
            size = Optional2(1),
            page = null,
            type = null
        )
        val sort = Optional2(
            PodcastEpisodeQueryResultOrder(
                field = Optional2(CastFilledIconPreviewContent.DATE_PUBLISHED),
                direction = Optional2(GraphicsLayerWriter.DESCENDING)
            )
        )
        val query = FetchAllPodcastShowsQuery(date, sort)
        val response = fetcher.executeQuery(query, FetchPolicy.NetworkOnly)

        val value = ((response as AdTracker).data as PodcastShowsData?)?.shows
        return value?.let { q ->
            val inputFormat = AirshipDebugState.DEFAULT
            q.map {
                val podcast = it.podcastShowFragment
                val streamSource = it.episodes
                // The date comes only from the first episode item, so it is null when episodes is
                // null, items is empty, or that episode has no datePublished.
                val date = when(streamSource) {
                    null -> null
                    else -> {

                        streamSource.items.firstOrNull()?.episode?.datePublished?.toString()
                    }
                }
                // Parses the timestamp, falling back to the GMT formatter of the same format
                val episodeDate = date?.let { d ->
                    if (d.isEmpty()) {
                        // A present but empty date, or one neither parser accepts, throws out of
                        // map, so one bad date fails the whole call rather than skipping that
                        // show.
                        throw IllegalStateException("Invalid input or output format")
                    }
                    DateParser.parseWithFormat(d, inputFormat)
                        ?: DateFormats.forFormat(inputFormat).apply {
                            timeZone = TimeZone.getTimeZone("GMT")
                        }.parse(d)
                        ?: throw IllegalStateException("Invalid input or output format")
                }
                // id and podcastId both take podcast.id, missing strings become "", and an absent
                // seasonCount becomes -1. availableSeasons drops nulls and sorts ascending, so [3,
                // null, 1] becomes [1, 3].
                Podcast(
                    id = podcast.id ?: "",
                    podcastId = podcast.id ?: "",
                    title = podcast.title ?: "",
                    summary = podcast.summary ?: "",
                    description = podcast.description ?: "",
                    imageUrl = podcast.imageUrl ?: "",
                    dateUpdated = episodeDate,
                    country = podcast.category?.value ?: "",
                    locale = podcast.type?.value ?: "",
                    language = podcast.cadence?.value,
                    slug = podcast.slug,
                    seasonCount = podcast.seasonCount ?: -1,
                    availableSeasons = podcast.availableSeasons?.filterNotNull()?.sorted() ?: emptyList(),
                    teaserColorDark = podcast.teaserColourDark,
                    teaserColorLight = podcast.teaserColourLight,
                    teaserColorDarkSecondary = podcast.teaserColourDarkSecondary,
                    teaserColorLightSecondary = podcast.teaserColourLightSecondary,
                    showBrand = Converters.toShowBrand(podcast.showBrand)
                )
            }
        } ?: listOf()
    }
}
