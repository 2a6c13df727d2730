/*
 * Keeps the local episode cache for one podcast, or for one season of it, filled from the network
 * as Paging asks for more data. initialize decides whether Paging starts with a network refresh.
 * load turns each load type into a page number using remote keys looked up from the current
 * PagingState. It then fetches that page through the repository and passes it back to the
 * repository for caching. Failures become TypedException results, cancellation is rethrown, and
 * onRefreshFinished runs after each REFRESH that completes.
 */
package app.podcast.episodes

import androidx.paging.ExperimentalPagingApi
import androidx.paging.LoadType
import androidx.paging.PagingState
import androidx.paging.RemoteMediator
import app.apollo.ApiException
import app.apollo.ApolloErrorException
import app.content.cache.EpisodeRemoteKeys
import app.content.cache.PodcastEpisode
import app.diagnostics.util.Logger
import app.error.ErrorCategory
import app.error.ErrorInfo
import app.navigation4.DeferredLaunch
import app.podcast3.PodcastEpisodeRepository
import app.podcast.dao.EpisodeRemoteKeysDao
import app.podcast.dao.EpisodesDao
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import java.util.concurrent.CancellationException
import kotlin.coroutines.coroutineContext
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.withContext
import sdk.error.TypedException

@OptIn(ExperimentalPagingApi::class)
class EpisodesRemoteMediator(
  private val ioDispatcher: CoroutineDispatcher,
  private val forceRefresh: Boolean,
  private val podcastId: String,
  private val episodeOrder: String?,
  private val podcastType: String,
  private val seasonNumber: Int?,
  private val podcastEpisodesRemoteKeysDao: EpisodeRemoteKeysDao,
  private val podcastEpisodesRepository: PodcastEpisodeRepository,
  private val podcastEpisodesDao: EpisodesDao,
  val onRefreshFinished: DeferredLaunch
) : RemoteMediator<Int, PodcastEpisode>() {
  /**
   * Runs on ioDispatcher because isSeasonCached calls DAO methods that are not suspending.
   */
  override suspend fun initialize(): InitializeAction = withContext(ioDispatcher) {
    // Skip refresh if data is already stored in local db.
    if (!forceRefresh && isSeasonCached()) {
      InitializeAction.SKIP_INITIAL_REFRESH
    } else {
      InitializeAction.LAUNCH_INITIAL_REFRESH
    }
  }

  /**
   * Fetch a page of show episodes from network and cache it in the local db.
   *
   * If no remote key is found on refresh, the first page is requested.
   *
   * After fetching a list of items on network, success or failure is propagated back.
   */
  override suspend fun load(
    loadType: LoadType,
    state: PagingState<Int, PodcastEpisode>
  ): MediatorResult {
    // Shared context for every TypedException built in the catch blocks below.
    val errorInfo = ErrorInfo(id = podcastId, type = "FindPodcastShowEpisodes")
    val result: MediatorResult = try {
      Logger.d("Load type $loadType")
      val page = when (loadType) {
        LoadType.REFRESH -> {
          val key = fetchRemoteKeyForAnchor(state)
          // Reloads the page that holds the anchor item: a key whose unsignedNextPage is 4 gives
          // page 3. With no anchor, item or key, the refresh starts at page 1.
          key?.unsignedNextPage?.minus(1) ?: 1
        }
        LoadType.PREPEND -> {
          val key = fetchRemoteKeyForFirstPage(state)
          // When no key is found, the result is Success with endOfPaginationReached false. When a
          // key exists but has no prevPage, the result is Success with true, so Paging stops
          // prepending.
          key?.prevPage ?: return MediatorResult.Success(endOfPaginationReached = key != null)
        }
        LoadType.APPEND -> {
          val key = fetchRemoteKeyForLastPage(state)
          // Same rule as PREPEND: a found key without unsignedNextPage ends appending, while a
          // missing key does not.
          key?.unsignedNextPage ?: return MediatorResult.Success(endOfPaginationReached = key != null)
        }
      }
      Logger.d("Pagination Season=$seasonNumber, current page= $page")
      val toCache = podcastEpisodesRepository.fetchShowEpisodes(
        podcastUuid = podcastId,
        podcastType = podcastType,
        order = episodeOrder,
        page = page,
        pageSize = state.config.pageSize,
        season = seasonNumber)
      //Saving to DB
      podcastEpisodesRepository.cacheEpisodes(type = loadType,
        seasonNumber = seasonNumber,
        podcastId = podcastId,
        validMediaPage = page,
        toCacheList = toCache)
      // Only an empty page ends pagination, so one more request follows the last full page.
      MediatorResult.Success(endOfPaginationReached = toCache.isEmpty())
    }catch (apolloException: ApiException){
      // The category comes from the cause: an unknown host means offline, a socket timeout means
      // timeout, and anything else is an Apollo error.
      MediatorResult.Error(
        when (apolloException.cause) {
          is UnknownHostException -> {TypedException(ErrorCategory.NETWORK_OFFLINE, apolloException, errorInfo)}
          is SocketTimeoutException -> {TypedException(ErrorCategory.NETWORK_TIMEOUT, apolloException, errorInfo)}
          else -> { TypedException(ErrorCategory.APOLLO_ERROR, apolloException, errorInfo) }
        }
      )
    }catch (e: ApolloErrorException){
      MediatorResult.Error(
        TypedException(ErrorCategory.APOLLO_ERROR, e, errorInfo))
    }
    catch (e: CancellationException) {
      // Rethrown so that a cancelled load is not turned into a MediatorResult.Error by the generic
      // catch below.
      throw e
    }
    catch (e: Exception) {
      // Throws if the coroutine was cancelled, so a failure caused by cancellation is not reported
      // as GENERIC_ERROR.
      coroutineContext.ensureActive()
      Logger.w(e, "Something went wrong")
      MediatorResult.Error(
        TypedException(ErrorCategory.GENERIC_ERROR, e, errorInfo)
      )
    }
    // PREPEND and APPEND never reach this point on their early returns, and the callback runs for
    // REFRESH whether the result is success or error.
    if (loadType == LoadType.REFRESH) {
      onRefreshFinished()
    }
    return result
  }

  private suspend fun fetchRemoteKeyForAnchor(state: PagingState<Int, PodcastEpisode>): EpisodeRemoteKeys? {
    // A null result here, for no anchor, no closest item or no id, makes REFRESH fall back to page
    // 1.
    val anchorPos = state.anchorPosition ?: return null
    Logger.d("Anchor position $anchorPos")
    val itemToPosition = state.closestItemToPosition(anchorPos) ?: return null
    val id = itemToPosition.id ?: return null
    Logger.d("Closest item to position $id")
    return fetchRemoteKeyForEpisode(id)
  }

  private suspend fun fetchRemoteKeyForFirstPage(state: PagingState<Int, PodcastEpisode>): EpisodeRemoteKeys? {
    Logger.d("State pages ${state.pages}")
    // Empty pages are skipped, so the key comes from the first item actually loaded.
    val page = state.pages.firstOrNull { it.data.isNotEmpty() } ?: return null
    val item = page.data.firstOrNull() ?: return null
    return fetchRemoteKeyForEpisode(id = item.id)
  }

  private suspend fun fetchRemoteKeyForLastPage(state: PagingState<Int, PodcastEpisode>): EpisodeRemoteKeys? {
    Logger.d("State pages ${state.pages}")
    // Mirrors the first-page lookup, using the last item of the last non-empty page.
    val page = state.pages.lastOrNull { it.data.isNotEmpty() } ?: return null
    val item = page.data.lastOrNull() ?: return null
    return fetchRemoteKeyForEpisode(id = item.id)
  }

  /**
   * Looks up the season's remote key first, then the key stored without a season.
   */
  private suspend fun fetchRemoteKeyForEpisode(id: String): EpisodeRemoteKeys? =
    seasonNumber?.let { podcastEpisodesRemoteKeysDao.remoteKeysEpisodeId(id, it) }
      ?: podcastEpisodesRemoteKeysDao.remoteKeysEpisodeId(id)

  /**
   * Check if the episodes of the podcast (or of the selected season) are cached in the local db.
   * @return `true` if episodes are stored and none are missing.
   */
  private fun isSeasonCached(): Boolean {
    // Copied to a local so the null check smart-casts.
    val season = seasonNumber
    return if (season != null) {
      // Counts as cached only if at least one episode is stored and none are incomplete. With no
      // season, the check covers the whole podcast.
      podcastEpisodesDao.hasEpisodes(podcastId, season) &&
        !podcastEpisodesDao.hasIncompleteEpisodes(podcastId, season)
    } else {
      podcastEpisodesDao.hasEpisodes(podcastId) &&
        !podcastEpisodesDao.hasIncompleteEpisodes(podcastId)
    }
  }
}
