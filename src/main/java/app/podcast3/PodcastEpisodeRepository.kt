/*
 * Fetches one page of a podcast show's episodes through GraphQL and turns them into
 * EpisodeRecordWithTags, and also hands out EpisodeFetcher objects for single episodes.
 * fetchShowEpisodes maps the show's sort-order string to a sort direction and sends the slug,
 * offset paging and optional season as query arguments. It drops null edges and nodes, converts
 * each node's fragment, and then applies a remote-config rule to trailers. loadEpisode only builds
 * a fetcher bound to this repository.
 */
package app.podcast3

import com.priraro.liskov.core.database.AppDatabase
import app.audio.track.EpisodeDao
import app.audio.track.FeedCacheTable
import app.audio.track.PlaylistVideoReplacer
import app.content.status.ListenedContentRepository
import app.content.status.ReadStatusRepository
import app.content2.PaginationArguments
import app.content2.PaginationType
import app.content2.PodcastEpisodeOrder
import app.content2.PodcastShowEpisodeQueryFilters
import app.content2.SortOrder
import app.dispatch11.FeatureCoordinator
import app.graphql2.FindPodcastShowEpisodesQuery
import app.podcast.EpisodeRecordWithTags
import app.remoteconfig2.RemoteConfigSource
import app.apm.AppUtils
import network.query.ApolloQueryExecutor
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext
import java.util.Locale

class PodcastEpisodeRepository(
    private val ioDispatcher: CoroutineDispatcher,
    private val graphQlService: ApolloQueryExecutor,
    private val appDatabase: AppDatabase,
    private val podcastEpisodesDao: EpisodeDao,
    private val podcastEpisodesRemoteKeysDao: FeedCacheTable,
    private val chapterDao: PlaylistVideoReplacer,
    private val configRepository: RemoteConfigSource,
    private val listenedRepository: ListenedContentRepository,
    private val readRepository: ReadStatusRepository,
    private val podcastArticleLocalDataSource: FeatureCoordinator,
    private val podcastEpisodeSingleDataStore: PodcastEpisodeStore,
) {

    /**
     * Only constructs the fetcher on ioDispatcher and passes it this repository instance; any
     * loading it does is up to EpisodeFetcher itself.
     */
    suspend fun loadEpisode(episodeId: String) = withContext(ioDispatcher) {
        EpisodeFetcher(
            repository = this@PodcastEpisodeRepository,
            episodeId = episodeId
        )
    }

    suspend fun fetchShowEpisodes(
        showId: String,
        sortOrder: String,
        slug: String,
        pageNumber: Int,
        pageSize: Int,
        seasonNumber: Int?,
    ): List<EpisodeRecordWithTags> {
        // Only "episodic" in any letter case, lowered with the root locale, picks DESCENDING.
        // For example "Episodic" gives DESCENDING and "serial" gives ASCENDING.
        val resolvedSortOrder = if (sortOrder.lowercase(Locale.ROOT) == "episodic")
            SortOrder.DESCENDING
        else
            SortOrder.ASCENDING

        // pageNumber and pageSize are passed through unchanged, so the page base follows the
        // server. The orderBy field is given cz.i0_2.d. The season filter gets cz.i0_2.d too when
        // seasonNumber is null.
        val apiResponse = graphQlService.execute(
            FindPodcastShowEpisodesQuery(
                slug = cz.j0_2(slug),
                pagingInfo = PaginationArguments(
                    pageSize = cz.j0_2(pageSize),
                    pageNumber = cz.j0_2(pageNumber),
                    pagingType = cz.j0_2(PaginationType.OFFSET)
                ),
                order = cz.j0_2(
                    PodcastEpisodeOrder(
                        orderBy = cz.i0_2.d,
                        orderDirection = cz.j0_2(resolvedSortOrder)
                    )
                ),
                filters = cz.j0_2(
                    PodcastShowEpisodeQueryFilters(
                        season = if (seasonNumber != null) cz.j0_2(seasonNumber) else cz.i0_2.d
                    )
                )
            ),
            fetchPolicy = iz.j_2.NetworkOnly
        )

        // If the data, show, episodes or edges are missing, the result is an empty list and no
        // exception is thrown.
        val episodeEdges = apiResponse.c?.show?.episodes?.edges ?: return emptyList()

        // Each remaining node's fragment is read twice: once for the audio record, which carries
        // the given showId, and once for its tag models.
        val episodeRecordsWithTags = episodeEdges.mapNotNull { edge ->
            edge?.node?.let { node ->
                EpisodeRecordWithTags(
                    AppUtils.toAudioRecord(
                        showId = showId,
                        entity = node.fragment
                    ),
                    AppUtils.toTagModels(
                        episode = node.fragment
                    )
                )
            }
        }

        // Trailers are only kept when their topic or parent topic is listed in the config.
        return episodeRecordsWithTags.filter {
            // The category check ignores case, and getAdPlacements is read again for every
            // trailer. A null parentTopic never matches, so a trailer with topic A and no parent
            // is kept only when A is listed.
            if (it.audioRecord.category.lowercase(Locale.getDefault()) == "trailer") {
                val adPlacements = configRepository.getAdPlacements()
                adPlacements.contains(it.audioRecord.topic) || it.audioRecord.parentTopic?.let { parent -> adPlacements.contains(parent) } == true
            } else {
                true
            }
        }
    }
}
