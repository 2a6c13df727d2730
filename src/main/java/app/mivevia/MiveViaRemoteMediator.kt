/*
 * Fetches weekly editions from a GraphQL search one page at a time and stores them, with each
 * item's page keys, in the app database, so a paging source can read them back. load picks the
 * remote keys that match the load type through one of the three find methods and turns them into a
 * page number. It then runs the network query and writes the items and their previous and next
 * keys in one transaction. The find methods look up stored keys by an edition's round through the
 * remote-keys DAO's database.
 */
package app.mivevia

import app.audio.track.CollectionDao
import app.audio.track.ConnectionListener
import app.audio.track.EditionsDependencies
import app.content2.EditionType
import app.content2.PaginationArguments
import app.content2.PaginationType
import app.content2.SearchEditionFilter
import app.context.ApolloInput
import app.coroutine.work.FailureResult
import app.coroutine.work.LoadType
import app.coroutine.work.SuccessResult
import app.coroutine.work.SyncContextElement
import app.coroutine.work.SyncWorker
import app.coroutines.SuspendLambdaContinuation
import app.graphql2.SearchEditionsQuery
import app.http.cache.FetchPolicy
import app.util7.CoreUtils
import app.selrotra.MiveViaEntity
import app.selrotra.MiveViaRemoteKeys
import symeza.DatabaseTransactionHelper
import com.priraro.liskov.core.database.AppDatabase
import com.google.android.gms.internal.measurement.k4_2
import logging.Logger3
import network.query.ApolloQueryExecutor
import java.util.Locale

class MiveViaRemoteMediator(
  val graphQlService: ApolloQueryExecutor,
  val appDatabase: AppDatabase,
  val miveViaDao: EditionsDependencies,
  val miveViaRemoteKeysDao: CollectionDao
) : SyncWorker() {

  /**
   * Returns SuccessResult with an end-of-pagination flag, or FailureResult for any exception
   * thrown while loading or saving.
   */
  override suspend fun load(loadType: LoadType, state: SyncContextElement): SyncWorker.MediatorResult {
    return try {
      Logger3.logger.debug("Load type $loadType")
      val remoteKeys = when (loadType) {
        LoadType.REFRESH -> findClosestRemoteKeys(state)
        LoadType.PREPEND -> findFirstRemoteKeys(state)
        LoadType.APPEND -> findLastRemoteKeys(state)
      }

      // REFRESH reloads the page before the stored next page, so nextPage 4 reloads page 3, and no
      // keys start at page 1. For PREPEND and APPEND a missing page ends the load early: stored
      // keys with no page report the end reached, and missing keys report not reached.
      val currentPage: Int = when (loadType) {
        LoadType.REFRESH -> remoteKeys?.nextPage?.minus(1) ?: 1
        LoadType.PREPEND -> remoteKeys?.prevPage
            ?: return SuccessResult(remoteKeys != null)
        LoadType.APPEND -> remoteKeys?.nextPage
            ?: return SuccessResult(remoteKeys != null)
      }
      Logger3.logger.debug("Pagination current page $currentPage")
      // Asks for 24 editions per page using offset paging.
      val pageInput = PaginationArguments(
          pageSize = ApolloInput(24),
          page = ApolloInput(currentPage),
          type = ApolloInput(PaginationType.OFFSET)
      )
      // Limits results to weekly editions for the country of the device's default locale.
      val searchFilter = SearchEditionFilter(
          editionTypes = ApolloInput(listOf(EditionType.WEEKLY)),
          locale = ApolloInput(Locale.getDefault().country)
      )
      // NetworkOnly sends the query to the server each time instead of answering from the HTTP
      // cache.
      val result = graphQlService.execute(SearchEditionsQuery(pageInput, ApolloInput(searchFilter)), FetchPolicy.NetworkOnly)
      // Missing response data counts as an empty page.
      val articleItems = result.data?.run { CoreUtils.toArticleItems(this) }.orEmpty()
      // An empty page is the only signal that pagination has ended.
      val endOfPaginationReached = articleItems.isEmpty()
      // Page 1 has no previous key, and an empty page has no next key, so page 3 with items gives
      // keys 2 and 4.
      val prevKey = if (currentPage == 1) null else currentPage - 1
      val nextKey = if (endOfPaginationReached) null else currentPage + 1
      // Stores the loaded editions and their page keys in one transaction
      DatabaseTransactionHelper.runInTransaction(
          appDatabase,
          SuspendLambdaContinuation(loadType, this, articleItems, prevKey, nextKey, null, 2)
      )
      SuccessResult(endOfPaginationReached)
    } catch (exception: Exception) {
      FailureResult(exception)
    }
  }


  /**
   * Uses the item nearest the paging anchor, and returns null when there is no anchor, no item or
   * no round.
   */
  suspend fun findClosestRemoteKeys(state: SyncContextElement): MiveViaRemoteKeys? {
    return state.anchorPosition?.let { position: Int ->
      Logger3.logger.debug("Anchor position $position")
      val edition: MiveViaEntity? = state.closestItemToPosition(position) as MiveViaEntity?
      edition?.round?.let { round ->
        Logger3.logger.debug("Closest item to position $round")

        k4_2.G(miveViaRemoteKeysDao.database, true, false, ConnectionListener(round, 12))
      }
    }
  }

  /**
   * Keys come from the first item of the first non-empty loaded page, or null if every page is
   * empty.
   */
  suspend fun findFirstRemoteKeys(state: SyncContextElement): MiveViaRemoteKeys? {
    Logger3.logger.debug("State pages ${state.pages}")
    return state.pages.firstOrNull { it.data.isNotEmpty() }?.data?.firstOrNull()
        ?.let { entity ->
          k4_2.G(miveViaRemoteKeysDao.database, true, false, ConnectionListener((entity as MiveViaEntity).round, 12))
        }
  }

  /**
   * Keys come from the last item of the last non-empty loaded page, or null if every page is
   * empty.
   */
  suspend fun findLastRemoteKeys(state: SyncContextElement): MiveViaRemoteKeys? {
    Logger3.logger.debug("State pages ${state.pages}")
    return state.pages.lastOrNull { it.data.isNotEmpty() }?.data?.lastOrNull()
        ?.let { entity ->
          k4_2.G(miveViaRemoteKeysDao.database, true, false, ConnectionListener((entity as MiveViaEntity).round, 12))
        }
  }
}
