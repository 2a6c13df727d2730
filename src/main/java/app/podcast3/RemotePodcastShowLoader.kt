/*
 * One podcast show and its episodes from the server: the FindPodcastShowEpisodes query through the
 * app's GraphQL client, the show asked for by its id or its slug (app.podcast2's ById and BySlug,
 * as the show page asks for it). The repository that keeps shows and episodes in the app database
 * (PodcastEpisodeRepositoryImpl, and app.podcast3.PodcastEpisodeRepository, whose
 * fetchShowEpisodes sends this query) is not in the build (they need more than small mends, as
 * left-out.tsv says), so every call goes to the network, with that repository's arguments: offset
 * pages, the show's order, one season when one is asked for; one episode by its id (the
 * FindPodcastEpisode query) for an episode that is not stored.
 */
package app.podcast3

import app.content2.PodcastEpisodeFragment
import app.coroutine9.AuthQueryRunner
import app.event.Chapter
import app.graphql.FindPodcastEpisodeQuery
import app.graphql.FindPodcastShow
import app.graphql.FindPodcastShowEpisodesQuery
import app.podcast2.ById
import app.podcast2.BySlug
import app.podcast2.ForYouYourTopicsHeaderUpdater
import app.schema.PaginationArguments
import app.schema.PagingType
import app.schema.PodcastEpisodeQueryResultOrder
import app.schema.PodcastShowEpisodeQueryFilters
import com.apollographql.apollo.api.Optional
import com.apollographql.apollo.cache.normalized.FetchPolicy
import com.priraro.liskov.core.model.Audio
import com.priraro.liskov.core.model.Image
import com.priraro.liskov.core.model.ImageType
import java.util.Locale
import podcast.Episode
import podcast.Podcast

class RemotePodcastShowLoader(
    private val graphQlService: AuthQueryRunner,
) {
    /** The show that the request names; a failed fetch, or no show under that id or slug, is a failure. */
    suspend fun getPodcast(request: ForYouYourTopicsHeaderUpdater): Result<Podcast> = runCatching {
        val show = when (request) {
            is ById -> findShow(Optional.present(request.podcastId), Optional.Absent, 1, 1, null, null)
            is BySlug -> findShow(Optional.Absent, Optional.present(request.slug), 1, 1, null, null)
        } ?: throw NoSuchElementException("No podcast show for $request")
        show.toPodcast()
    }

    /**
     * One page (the first is 1) of a show's episodes, the show asked for by its slug, else its id:
     * newest first for an episodic show (its type), oldest first for any other (a serial is heard
     * in order), only the given season's when a season is given.
     */
    suspend fun fetchShowEpisodes(
        showId: String,
        slug: String?,
        showType: String,
        pageNumber: Int,
        pageSize: Int,
        season: Int?,
    ): Result<List<Episode>> = runCatching {
        val direction = if (showType.lowercase(Locale.ROOT) == "episodic") "DESCENDING" else "ASCENDING"
        val show = findShow(
            if (slug == null) Optional.present(showId) else Optional.Absent,
            if (slug == null) Optional.Absent else Optional.present(slug),
            pageNumber,
            pageSize,
            season,
            direction,
        )
        show?.episodes?.edges.orEmpty().mapNotNull { edge -> edge?.node?.podcastEpisodeFragment?.toEpisode(showId) }
    }

    /**
     * One episode by its id (the FindPodcastEpisode query), with its show's id; a failed fetch, or
     * no episode under that id, is a failure.
     */
    suspend fun getEpisode(episodeId: String): Result<Episode> = runCatching {
        val response = graphQlService.executeQuery(FindPodcastEpisodeQuery(episodeId), FetchPolicy.NetworkOnly)
        val episode = response.data?.findPodcastEpisode ?: throw NoSuchElementException("No podcast episode $episodeId")
        episode.podcastEpisodeFragment.toEpisode(episode.show?.podcastShowFragment?.id.orEmpty())
    }

    private suspend fun findShow(
        showId: Optional<String?>,
        slug: Optional<String?>,
        pageNumber: Int,
        pageSize: Int,
        season: Int?,
        direction: String?,
    ): FindPodcastShow? {
        val query = FindPodcastShowEpisodesQuery(
            showId = showId,
            slug = slug,
            pagingInfo = PaginationArguments(
                pageSize = Optional.present(pageSize),
                pageNumber = Optional.present(pageNumber),
                pagingType = Optional.present(PagingType.OFFSET),
            ),
            filters = if (season == null) Optional.Absent else Optional.present(PodcastShowEpisodeQueryFilters(Optional.present(season))),
            order = if (direction == null) Optional.Absent else Optional.present(PodcastEpisodeQueryResultOrder(Optional.Absent, Optional.present(direction))),
        )
        val response = graphQlService.executeQuery(query, FetchPolicy.NetworkOnly)
        response.exception?.let { throw it }
        return response.data?.findPodcastShow
    }

    private fun FindPodcastShow.toPodcast(): Podcast {
        val show = podcastShowFragment
        return Podcast(
            id = show.id.orEmpty(),
            tegID = show.id.orEmpty(),
            title = show.title.orEmpty(),
            shortDescription = show.summary.orEmpty(),
            description = show.description.orEmpty(),
            coverUrl = show.imageUrl.orEmpty(),
            category = show.category?.rawValue.orEmpty(),
            podcastType = show.type?.rawValue.orEmpty(),
            cadence = show.cadence?.rawValue,
            slug = show.slug,
            seasonCount = show.seasonCount ?: -1,
            availableSeasons = show.availableSeasons?.filterIsInstance<Number>()?.sortedBy { it.toInt() }.orEmpty(),
            backgroundColorDark = show.teaserColourDark,
            backgroundColorLight = show.teaserColourLight,
            backgroundColorDarkSecondary = show.teaserColourDarkSecondary,
            backgroundColorLightSecondary = show.teaserColourLightSecondary,
            showBrand = show.showBrand?.rawValue,
        )
    }

    /** The episode as the podcast screens hold it; its audio's duration in milliseconds, its chapters' starts in seconds, its media type its presentation type (VIDEO or AUDIO, as the first commit's readers compare it). */
    private fun PodcastEpisodeFragment.toEpisode(showId: String): Episode {
        val published = publishedDate?.toString().orEmpty()
        return Episode(
            id = id.orEmpty(),
            tegID = id.orEmpty(),
            title = title.orEmpty(),
            episodeType = type?.rawValue.orEmpty(),
            episodeUrl = episodeUrl,
            datePublished = published,
            dateFirstPublished = published,
            dateRevised = published,
            dateModified = published,
            audio = audio?.let { Audio(it.url, it.url, it.durationInSeconds * 1000L) },
            image = imageUrl?.takeIf { it.isNotBlank() }?.let { Image(id = it, url = it, type = ImageType.Main, width = null, height = null, credit = null, caption = null) },
            podcastId = showId,
            season = season ?: 0,
            episodeNo = episodeNumber ?: 0,
            mediaType = presentationType?.rawValue,
            description = description.orEmpty(),
            articleId = articles?.edges?.firstOrNull()?.node?.tegId,
            chapters = chapters.orEmpty().map { Chapter(it.timestamp, it.title) },
        )
    }
}
