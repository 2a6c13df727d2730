/*
 * Loads podcast pages, shows, episodes and subscription state. Most of the work runs on the
 * injected IO dispatcher by handing a suspend block, built with this repository, to withContext.
 * Single-episode fetches turn thrown exceptions into typed Failure values, but rethrow
 * cancellation. History entries become episode items by merging locally stored playback state with
 * the progress recorded in history. Episode page refreshes first work out a starting page from the
 * show's seasons and visited pages, then write the fetched episodes into the episode store as a
 * REFRESH load.
 */
package app.tasks5

import app.content3.EpisodeDao
import app.content3.PodcastDaoHolder
import app.coroutines10.DataStoreOps
import app.coroutines13.CoroutineTask
import app.collections3.LoadType
import app.core3.FlexibleHolder
import app.coroutine8.SuspendStep
import app.device.NetworkMonitor
import app.dispatch17.TaskDispatcher
import app.entitlement.ui.Failure
import app.entitlement.ui.LiskovResult
import app.error.ErrorInfo
import app.error.ErrorType
import app.error.NetworkErrorKind
import com.apollographql.apollo3.exception.ApolloException as ApolloError
import com.apollographql.apollo3.exception.ApolloNetworkException as ApolloNetworkError
import app.errors.HttpStatusException
import app.history.BrirarixHistory
import app.holder.TaggedHolder
import app.network.fetch.BrirarixHistoryRepository
import app.podcast.selector.PodcastRepository
import app.remoteconfig2.RemoteConfigSource
import app.work.MultiCaseSuspendLambda
import flow2.PrefetchPrefs
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext
import com.priraro.liskov.core.model.ContentPlatform
import java.net.ConnectException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import java.util.concurrent.CancellationException
import podcast.Podcast
import podcast.PodcastEpisodeWithChapters
import retrofit2.HttpException
import sdk.error.SdkBaseException as ApiErrorException
import sdk.error.TypedException as ApolloFailure
import app.failure.HttpError
import sdk.error.ErrorCodeException as NetworkFailure

/**
 * Each withContext block below receives this instance, so those blocks can reach the collaborators
 * through these public properties.
 */
class PodcastRepository2(
    val ioDispatcher: CoroutineDispatcher,
    val podcastEpisodesDao: EpisodeDao,
    val podcastEpisodesRemoteKeysDao: PodcastDaoHolder,
    val podcastShowsDataStore: TaskDispatcher,
    val podcastSingleDataStore: PodcastRepository,
    val podcastEpisodeSingleDataStore: ArticleFragment,
    val featuredPodcastStore: TaggedHolder,
    val podcastEpisodesRepository: ButtonComposables,
    val configRepository: RemoteConfigSource,
    val deviceStateRepository: NetworkMonitor,
    val contentRepository: PrefetchPrefs,
    val visitedContentRepository: SuspendStep,
    val brirarixHistoryRepository: BrirarixHistoryRepository,
    val podcastArticleLocalDataSource: FlexibleHolder,
) : PlaybackCaption {

    suspend fun fetchPodcastPage(page: Int): Result<Slotable> =
        fetchWithCallback(page, LiskovThemeTokens(this, null, 0))

    private suspend fun fetchWithCallback(page: Int, callback: LiskovThemeTokens): Result<Slotable> =
        withContext(ioDispatcher, PaywallDebugViewModel(this@PodcastRepository2, page, callback))

    /**
     * fetchShow and fetchShowCached build the same block type. They differ only in the final
     * argument: 0 here and 1 in the cached variant. The boolean slot takes forceRefresh here and
     * isSubscribed there.
     */
    suspend fun fetchShow(showId: String, forceRefresh: Boolean): Result<Podcast?> =
        withContext(ioDispatcher, DebugViewState(forceRefresh, this@PodcastRepository2, showId, null, 0))

    suspend fun fetchShowCached(showId: String, isSubscribed: Boolean): Result<Podcast?> =
        withContext(ioDispatcher, DebugViewState(isSubscribed, this@PodcastRepository2, showId, null, 1))

    /**
     * The catch order matters. ApolloNetworkError must come before ApolloError because it is a
     * subclass, and the final Exception clause only catches what no earlier clause matched.
     */
    suspend fun fetchEpisode(id: String): LiskovResult<PodcastEpisodeWithChapters> {
        return try {
            // getOrThrow turns a failed Result into a thrown exception, so store failures go
            // through the same mapping ladder as call failures.
            val episode = com.bumptech.glide.c_2.w(podcastEpisodeSingleDataStore, id).getOrThrow()
            LiskovResult.success(episode)
        } catch (e: CancellationException) {
            // Cancellation is rethrown rather than wrapped, so coroutine cancellation still
            // propagates to the caller.
            throw e
        } catch (e: HttpStatusException) {
            Failure(HttpError(e.statusCode, e, ErrorInfo()))
        } catch (e: ApolloNetworkError) {
            // The cause picks the type. For example, a network error caused by
            // UnknownHostException maps to NETWORK_OFFLINE. Any other cause, including null, maps
            // to APOLLO_ERROR.
            val errorType = when (e.cause) {
                is UnknownHostException -> ErrorType.NETWORK_OFFLINE
                is SocketTimeoutException -> ErrorType.NETWORK_TIMEOUT
                else -> ErrorType.APOLLO_ERROR
            }
            Failure(ApolloFailure(errorType, e, ErrorInfo()))
        } catch (e: ApolloError) {
            Failure(ApolloFailure(ErrorType.APOLLO_ERROR, e, ErrorInfo()))
        } catch (e: SocketTimeoutException) {
            Failure(NetworkFailure(NetworkErrorKind.NETWORK_TIMEOUT, e, ErrorInfo()))
        } catch (e: UnknownHostException) {
            Failure(NetworkFailure(NetworkErrorKind.NETWORK_OFFLINE, e, ErrorInfo()))
        } catch (e: ConnectException) {
            // A refused connection is reported the same way as an unresolvable host.
            Failure(NetworkFailure(NetworkErrorKind.NETWORK_OFFLINE, e, ErrorInfo()))
        } catch (e: HttpException) {
            // The URL comes from the raw response's request and is null when there is no response.
            // The message is just the status code as text, for example "404".
            Failure(HttpError(e.code(), e, ErrorInfo(url = e.response()?.raw()?.request?.url?.toString(), errorMessage = e.code().toString())))
        } catch (e: ApiErrorException) {
            // This is already a failure type, so it is passed through unchanged.
            Failure(e)
        } catch (e: Exception) {
            Failure(ApolloFailure(ErrorType.GENERIC_ERROR, e, ErrorInfo()))
        }
    }

    /**
     * Returns true for any platform other than CP2, including a null platform. The value itself is
     * never null despite the nullable return type.
     */
    fun isNotCp2Platform(): Boolean? {
        return ContentPlatform.CP2 != contentRepository.getContentPlatform()
    }

    suspend fun loadEpisodeDetails(history: BrirarixHistory): ActionCallback? {
        val episodeWithChapters = podcastEpisodeSingleDataStore.getEpisode(history.id).getOrNull()
        // Returns null when the episode lookup fails or carries no podcastEpisode.
        val podcastEpisode = episodeWithChapters?.podcastEpisode ?: return null
        // Playback state is read on the context held by the local data source, not on
        // ioDispatcher.
        val playbackState = withContext(
            podcastArticleLocalDataSource.second,
            MultiCaseSuspendLambda(15, podcastArticleLocalDataSource, podcastEpisode.episode.id),
        )
        // The generated audio, seen flag and recipe are cleared. Progress and duration come from
        // history, and missing values default to 0.
        val hydratedEpisode = podcastEpisode.episode.copy(
            generatedAudioFile = null,
            markSeen = false,
            isFinished = history.isFinished,
            preferredContentProfileRecipe = null,
            listenProgressMs = history.listenProgressMs ?: 0L,
            totalDurationMs = history.totalDurationMs ?: 0L,
            playbackState = playbackState,
        )
        // The item carries the history's lastUpdatedAt alongside the rebuilt episode.
        return ActionCallback(podcastEpisode.copy(episode = hydratedEpisode), history.lastUpdatedAt)
    }

    suspend fun updateSubscriptionFlag(shouldUpdate: Boolean): Result<LabeledFieldContent> {
        return withContext(ioDispatcher, FetchPageWithErrorMapping(shouldUpdate, this@PodcastRepository2))
    }

    suspend fun fetchPodcastState(): Result<OnboardingState> =
        withContext(ioDispatcher, CoroutineTask(this@PodcastRepository2, null, 9))

    suspend fun refreshEpisodePages(show: Podcast, targetPage: Int) {
        val startingPage = getLastPageIndex(show.id)
        // Fetching always starts from page 1 up to targetPage. startingPage may be null when no
        // show data or seasons exist.
        val episodes = podcastEpisodesRepository.fetchEpisodePage(
            showId = show.id,
            showType = show.podcastType,
            showSlug = show.slug,
            startPage = 1,
            targetPage = targetPage,
            startingPage = startingPage,
        )
        // An empty fetch writes nothing, so existing stored pages are kept.
        if (episodes.isEmpty()) return
        DataStoreOps.update(
            podcastEpisodesRepository.store,
            DaoGroupHolder(
                loadType = LoadType.REFRESH,
                startingPageIndex = startingPage,
                fetchOperation = podcastEpisodesRepository,
                showId = show.id,
                startPage = 1,
                episodes = episodes,
            )
        )
    }

    /**
     * Example: with seasons [1, 3, 2] and no counted pages, the result is 3. With 5 counted pages,
     * the result is 5. With no seasons, the result is null even if pages were counted.
     */
    private suspend fun getLastPageIndex(showId: String): Int? {
        // Uses the non-forced fetch. A failed or empty show lookup yields null.
        val showData = fetchShow(showId, false).getOrNull() ?: return null
        val lastKnownPage = visitedContentRepository.countPages(showId)
        val lastSeason = showData.availableSeasons.maxOrNull()
        val startingPageIndex = lastKnownPage ?: lastSeason
        return startingPageIndex.takeIf { showData.availableSeasons.isNotEmpty() }
    }
}
