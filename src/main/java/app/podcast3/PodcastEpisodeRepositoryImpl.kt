/*
 * Backs podcast screens by fetching shows, episodes and featured items on coroutine dispatchers
 * and storing refreshed episode pages in the Room database. Most public fetches hand a task object
 * built with this repository to withContext on the injected IO dispatcher and return its Result.
 * Episode refresh runs in a fixed order: findMaxEpisodeNumber first loads the show detail, then
 * one page of episodes is requested, and only a non-empty page is written inside a database
 * transaction. Query errors are turned into typed failures by executeQueryWithExceptions rather
 * than thrown.
 */
package app.podcast3

import com.priraro.liskov.core.model.ContentPlatform

import androidx.paging.LoadType
import androidx.room.withTransaction
import app.error.ErrorCategory
import app.error.ErrorInfo
import app.error.NetworkErrorKind
import app.podcast.AudioItemBundle
import app.podcast.AudioMetadata
import app.coroutine5.VisitedContentRepository
import app.dispatch11.FeatureCoordinator
import app.audio.track.EpisodeDao
import app.audio.track.FeedCacheTable
import app.wrapper.TypedWrapper
import app.remoteconfig2.RemoteConfigSource
import app.content.status.ContentPlatformPrefs
import app.sync5.BrirarixHistoryRepository
import app.task.SuspendTask
import app.tasks4.SuspendWorker
import app.background3.BackgroundTaskRunner
import app.core.coroutines.SuspendActionLambda
import app.sync.model.ProgressHistory
import app.device.DeviceStateRepository
import app.podcastshow.PodcastSingleDataStore
import app.failure.getErrorInfoFromException
import app.failure.getErrorWithCategory
import app.network.getStringTitle
import app.graphql.ApiException
import app.graphql.ApolloErrorException
import app.graphql.ApolloNetworkFailure
import app.outcome.Outcome
import app.outcome.OutcomeFailure
import app.query.sendRequestAndAwait
import sdk.error.ErrorCodeException
import sdk.error.SdkBaseException
import sdk.error.ErrorCodeException as NetworkFailure
import sdk.error.TypedException
import retrofit2.HttpException
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.withContext
import timber.log.Timber
import java.net.ConnectException
import java.net.SocketTimeoutException
import java.net.UnknownHostException

/**
 * Every dependency comes in through the constructor, so the class holds no resources of its own
 * apart from loadingState.
 */
class PodcastEpisodeRepositoryImpl(
    private val ioDispatcher: CoroutineDispatcher,
    private val podcastEpisodesDao: EpisodeDao,
    private val podcastEpisodesRemoteKeysDao: FeedCacheTable,
    private val podcastShowsDataStore: TypedWrapper,
    private val podcastSingleDataStore: PodcastSingleDataStore,
    private val podcastEpisodeSingleDataStore: PodcastEpisodeStore,
    private val featuredPodcastStore: PodcastStore,
    private val podcastEpisodesRepository: PodcastEpisodeRepository,
    private val configRepository: RemoteConfigSource,
    private val deviceStateRepository: DeviceStateRepository,
    private val contentRepository: ContentPlatformPrefs,
    private val visitedContentRepository: VisitedContentRepository,
    private val brirarixHistoryRepository: BrirarixHistoryRepository,
    private val podcastArticleLocalDataSource: FeatureCoordinator
) : Loader {

    /**
     * Starts at 0.
     */
    private val loadingState = MutableStateFlow(0)

    /**
     * Returns null when fetchPodcastById fails or its result has no record, so no signing work
     * runs for an unknown id. Otherwise the result of the SuspendTask, run on the coordinator's
     * dispatcher for the episode id, is cast to String? and stored as signUrl. Play state, podcast
     * id and publish date come from the history entry, with nulls replaced by 0. For example, a
     * history entry with podcastId null and publishDate 1700 gives podcastId 0 and publishDate
     * 1700. The entry's timestamp is carried into the FeaturedPodcast.
     */
    private suspend fun buildFeaturedPodcast(param: ProgressHistory): FeaturedPodcast? {
        val episodeResponse = podcastEpisodeSingleDataStore.fetchPodcastById(param.id)

        val record = episodeResponse.getOrNull()?.record ?: return null

        val signed = withContext(
            podcastArticleLocalDataSource.dispatcher,
            SuspendTask(
                podcastArticleLocalDataSource,
                record.episode.id,
                null,
                16
            )
        )

        val episode =
            record.copy(
                episode = record.episode.copy(
                    isPlayed = param.isPlayed,
                    podcastId = param.podcastId ?: 0,
                    publishDate = param.publishDate ?: 0,
                    signUrl = signed as String?
                )
            )

        var podcastEpisode = FeaturedPodcast(
            episode,
            param.timestamp
        )

        return podcastEpisode
    }

    /**
     * Requests page 1 with at most nLimit episodes, bounded by the number that
     * findMaxEpisodeNumber picks. An empty page returns early, so the cached rows and keys stay as
     * they were. A non-empty page is handed to ComposableWrapperV2 as a REFRESH load, and
     * withTransaction applies it as one atomic database step.
     */
    private suspend fun refreshShowEpisodes(subscription: AudioMetadata, nLimit: Int) {
        val maxEpisodeNumber = findMaxEpisodeNumber(subscription.id)
        val showEpisodes =
            podcastEpisodesRepository.fetchShowEpisodes(
                subscription.id,
                subscription.title,
                subscription.slug,
                1,
                nLimit,
                maxEpisodeNumber,
            )
        if (showEpisodes.isEmpty()) {
            return
        }

        podcastEpisodesRepository.database.withTransaction(
            ComposableWrapperV2(
                LoadType.REFRESH,
                maxEpisodeNumber,
                podcastEpisodesRepository,
                subscription.id,
                1,
                showEpisodes,
                null,
            ),
        )

    }

    /**
     * Uses the show detail without forcing a refresh. If the user has a last visited episode for
     * the show, that number wins; otherwise the highest known episode number is used. For example,
     * numbers [3, 7, 5] give 7 when nothing was visited, and 4 when episode 4 was last visited.
     * The result is null when the show fetch fails or the show lists no episode numbers, even if a
     * last visited episode exists.
     */
    suspend fun findMaxEpisodeNumber(id: String): Int? {
        val show = fetchShowDetail(id, false).getOrNull()
            if (show != null) {
                val filterName = visitedContentRepository.lastVisitedEpisode(id)
                val max = show.episodeNumbers.maxOrNull()
                val integer = filterName ?: max
                if (show.episodeNumbers.isNotEmpty()) {
                    return integer
                }
            }
        return null
    }


    /**
     * Moves the work onto the IO dispatcher, so callers on the main thread do not block.
     */
    suspend fun fetchPodcasts(): Result<Any?> {
        return withContext(ioDispatcher, SuspendWorker(this, null, 21))

    }

    /**
     * Passes the given Int and lambda unchanged to FetchPodcastsContinuation and runs it on the IO
     * dispatcher.
     */
    suspend fun initiateEpisodeFetch(
        int: Int,
        lambda: SuspendActionLambda
    ): Result<Any?> {
        return withContext(ioDispatcher, FetchPodcastsContinuation(this, int, lambda, null))

    }

    /**
     * Builds a SuspendActionLambda tied to this repository and sends it through
     * initiateEpisodeFetch, so accessFeed and initiateEpisodeFetch end in the same code path.
     */
    suspend fun accessFeed(int: Int): Result<Any?> {
        val bundleResponse = SuspendActionLambda(this, null, 15)
        val bundleAction = bundleResponse

        return initiateEpisodeFetch(int, (bundleAction))
    }

    /**
     * Used by findMaxEpisodeNumber. Its only difference from fetchPodcastDetail is the final
     * argument to FetchPodcastShowLambda.
     */
    suspend fun fetchShowDetail(id: String, forceRefresh: Boolean): Result<AudioMetadata> {
        return withContext(ioDispatcher, FetchPodcastShowLambda(forceRefresh, this, id, null, 0))
    }

    suspend fun fetchPodcastDetail(
        episodeId: String,
        isLocale: Boolean
    ): Result<Any?> {
        return withContext(
            ioDispatcher,
            FetchPodcastShowLambda(
                isLocale,
                this,
                episodeId,
                null,
                1,
            ),
        )
    }

    /**
     * The try is an expression, so the function returns whichever branch finishes: a success built
     * from the response cast to AudioItemBundle, or a failure from one of the error helpers. The
     * catch clauses are checked in order. More specific types must stay above the final Exception
     * clause, or they would all be reported as generic errors. Cancellation is rethrown first, so
     * coroutine cancellation is never reported as a failed query.
     */
    suspend fun executeQueryWithExceptions(
        queryName: String
    ) = try {
        val apolloRes = sendRequestAndAwait(podcastEpisodeSingleDataStore, queryName)

            Outcome.success(apolloRes.getOrThrow() as AudioItemBundle)
        } catch (e: CancellationException) {
            // Rethrow cancellation
            throw e

        } catch (exception: ApolloNetworkFailure) {
            // Apollo network failures keep their own status code in a NetworkFailure, with info
            // code 121.
            val errorInfo = ErrorInfo(
                121,
                null,
                null,
                null,
                null,
                null,
                null,
                null
            )
            val failure = NetworkFailure(
                exception.statusCode,
                exception,
                errorInfo
            )
            getErrorInfoFromException(failure, "exception", failure)

        } catch (exception: ApiException) {
            // Looks at the cause of the ApiException to pick a category. An UnknownHostException
            // cause maps to offline, a SocketTimeoutException cause maps to timeout, and anything
            // else, including a null cause, maps to APOLLO_ERROR.
            val showWith500Error = when {
                exception.cause is UnknownHostException -> {
                    ErrorCategory.NETWORK_OFFLINE
                }
                exception.cause is SocketTimeoutException -> {
                    ErrorCategory.NETWORK_TIMEOUT
                }
                else -> {
                    ErrorCategory.APOLLO_ERROR
                }
            }

            val errorInfo = ErrorInfo(
                121,
                null,
                null,
                null,
                null,
                null,
                null,
                null
            )
            val failure = TypedException(
                showWith500Error,
                exception,
                errorInfo
            )
            getErrorWithCategory(failure, "exception", failure)
        } catch (exception: ApolloErrorException) {
            val errorInfo = ErrorInfo(
                121,
                null,
                null,
                null,
                null,
                null,
                null,
                null
            )
            val failure = TypedException(
                ErrorCategory.APOLLO_ERROR,
                exception,
                errorInfo
            )
            getErrorWithCategory(failure, "exception", failure)
        } catch (e: SocketTimeoutException) {
            // Low-level socket errors that reach this point use info code 125 and a
            // NetworkErrorKind instead of an ErrorCategory, and they go through getStringTitle.
            val queryNameInfo = ErrorInfo(
                125,
                null,
                null,
                null,
                null,
                null,
                null,
                null,
            )
            val failure = ErrorCodeException(
                NetworkErrorKind.NETWORK_TIMEOUT,
                e,
                queryNameInfo
            )
            getStringTitle(failure, "exception", failure)

        } catch (e: UnknownHostException) {
            val queryNameInfo = ErrorInfo(
                125,
                null,
                null,
                null,
                null,
                null,
                null,
                null,
            )
            val failure = ErrorCodeException(
                NetworkErrorKind.NETWORK_OFFLINE,
                e,
                queryNameInfo
            )
            getStringTitle(failure, "exception", failure)

        } catch (e: ConnectException) {
            val queryNameInfo = ErrorInfo(
                125,
                null,
                null,
                null,
                null,
                null,
                null,
                null,
            )
            val failure = ErrorCodeException(
                NetworkErrorKind.NETWORK_OFFLINE,
                e,
                queryNameInfo
            )
            getStringTitle(failure, "exception", failure)

        } catch (exception: HttpException) {
            val statusCode = exception.code()
            // Every call in this chain is null-safe, so a response without a raw request gives a
            // null url and does not throw.
            val url = exception.response()?.raw()?.request?.url?.toString()
            // Holds the status code as text, not the response body. For example, a 404 response
            // gives "404".
            val responseBodyText = exception.code().toString()

            val errorInfo = ErrorInfo(
                116,
                url,
                null,
                null,
                responseBodyText,
                null,
                null,
                null,
            )
            val failure = NetworkFailure(
                statusCode,
                exception,
                errorInfo
            )
            getErrorInfoFromException(failure, "exception", failure)
        } catch (sdkException: SdkBaseException) {
            OutcomeFailure(sdkException)
        } catch (exception: Exception) {
            val errorInfo = ErrorInfo(
                121,
                null,
                null,
                null,
                null,
                null,
                null,
                null
            )
            val failure = TypedException(
                ErrorCategory.GENERIC_ERROR,
                exception,
                errorInfo
            )
            getErrorWithCategory(failure, "exception", failure)
        }

    /**
     * The forceRefresh flag is passed through to FeaturedPodcastsLambda, which runs on the IO
     * dispatcher.
     */
    suspend fun fetchFeaturedPodcast(forceRefresh: Boolean): Result<Any?> {
        return withContext(ioDispatcher, FeaturedPodcastsLambda(forceRefresh, this, null))
    }

    /**
     * Runs on the data store's own dispatcher instead of ioDispatcher. A normal return is wrapped
     * in Result.success.
     */
    suspend fun initializePodcastSponsor(id: String): Result<Any?> =
        try {
            Result.success(
                withContext(podcastSingleDataStore.dispatcher, BackgroundTaskRunner(id, podcastSingleDataStore, null, 23))
            )

        } catch (e: CancellationException) {
            // Must stay ahead of the generic catch, or cancelling the caller would be logged and
            // returned as a failure.
            throw e

        } catch (e: Exception) {
            // Logs the show id with the exception and then returns Result.failure, so the caller
            // decides how to handle the error.
            Timber.e(e, "Get podcast sponsor error for show %s", id)
            Result.failure(e)
        }


    // Returns true if the current content platform is NOT equal to CP2.
    fun isPlatformNotCp2(): Boolean {
        return ContentPlatform.CP2 != contentRepository.getContentPlatform()
    }

}
