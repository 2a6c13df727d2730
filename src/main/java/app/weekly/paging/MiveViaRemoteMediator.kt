/*
 * Pages weekly editions from a GraphQL search into local database tables for the Paging library.
 * Each load picks a page number from remote keys stored per item, then queries 24 editions for the
 * device's country. In one transaction it stores the items together with their previous and next
 * page keys, wiping both tables first on refresh. Later append and prepend loads read those keys
 * from the last or first loaded item to decide which page comes next.
 */
package app.weekly.paging

import androidx.paging.ExperimentalPagingApi
import androidx.paging.LoadType
import androidx.paging.PagingState
import androidx.paging.RemoteMediator
import androidx.room.withTransaction
import app.content3.HomeCollectionRepository
import app.content3.LocalDataSource
import app.coroutine9.AuthQueryRunner
import app.graphql.SearchEditionsQuery
import app.logging4.SubscriberRegistry
import app.mapping.toArticleCards
import app.schema.EditionTypeHolder
import app.schema.PaginationArguments
import app.schema.PagingType
import app.schema.SearchEditionFilter
import com.priraro.liskov.core.database.AppDatabase
import app.billing3.h0_2
import edition.weekly.model.MiveViaEntity
import edition.weekly.model.MiveViaRemoteKeys
import iz.j_2
import java.util.Locale

@OptIn(ExperimentalPagingApi::class)
class MiveViaRemoteMediator(
    private val graphQlService: AuthQueryRunner,
    private val appDatabase: AppDatabase,
    private val miveViaDao: HomeCollectionRepository,
    private val miveViaRemoteKeysDao: LocalDataSource
) : RemoteMediator<Int, MiveViaEntity>() {
    override suspend fun load(
        loadType: LoadType,
        state: PagingState<Int, MiveViaEntity>,
    ): MediatorResult {
        return try {
            // If anything goes wrong, use MediatorResult.Error,
            // MediatorResult.Success(endOfPaginationReached = true/false) otherwise

            // This is the current page number that the app is requesting from the backend
            SubscriberRegistry.lock.log("Load type $loadType")
            // The page to fetch depends on the load type; append and prepend may return early
            // without making any network call.
            val currentPage = when (loadType) {
                LoadType.APPEND -> {
                    // If no item is loaded yet there is no key, and the result is Success without
                    // end of pagination. A key whose nextPage is null means the last page was
                    // already stored, so appending stops.
                    val remoteKeys = fetchLastRemoteKey(state)
                    remoteKeys?.nextPage
                        ?: return MediatorResult.Success(endOfPaginationReached = remoteKeys != null)
                }
                LoadType.PREPEND -> {
                    val remoteKeys = fetchFirstRemoteKey(state)

                    // prevPage is stored as null for page 1, so prepending stops once the first
                    // page is loaded.
                    remoteKeys?.prevPage ?: return MediatorResult.Success(
                        endOfPaginationReached = remoteKeys != null
                    )
                }
                LoadType.REFRESH -> {
                    val remoteKeys = fetchClosestRemoteKey(state)
                    // Refresh reloads the page holding the item nearest the anchor: a key with
                    // nextPage 4 gives page 3. With no anchor, no key, or a null nextPage, it
                    // falls back to page 1.
                    remoteKeys?.nextPage?.minus(1) ?: 1
                }
            }
            SubscriberRegistry.lock.log("Pagination current page $currentPage")

            // The page size is fixed at 24 with offset paging, and the page number is the one
            // chosen above.
            val pagination = PaginationArguments(pageSize = h0_2(24), pageNumber = h0_2(currentPage), pagingType = h0_2(PagingType.OFFSET))
            val editionTypeFilter = h0_2(listOf(EditionTypeHolder.WEEKLY))
            // The country filter is read from the current default locale on every load.
            val countryCode = h0_2(Locale.getDefault().country)
            val searchEditionQuery = SearchEditionsQuery(pagination, h0_2(SearchEditionFilter(editionTypeFilter, countryCode)))
            // If the response yields nothing, an empty list is used instead, and that counts as
            // the end of pagination below.
            val response = this.graphQlService.executeQuery(searchEditionQuery, j_2.NetworkOnly).c?.toArticleCards() ?: listOf()

            val articles = response
            val endOfPaginationReached = articles.isEmpty()
            // Every item on the page gets the same neighbour keys. For example, page 3 with
            // results gets prevPage 2 and nextPage 4, while an empty page gets nextPage null.
            val prevPage = if(currentPage == 1) null else currentPage.minus(1)
            val nextPage = if(endOfPaginationReached) null else currentPage.plus(1)

            // Clearing and inserting run in one transaction, so keys and editions are replaced
            // together, or not at all if a step throws.
            appDatabase.withTransaction {
                // Only refresh wipes the stored data; append and prepend add to what is already
                // there.
                if (loadType == LoadType.REFRESH) {
                    this.miveViaRemoteKeysDao.clearRemoteKeys()
                    this.miveViaDao.deleteWeekEditions()
                }

                // One key row is written per article, and the fetch helpers below look it up by
                // article id.
                val keys = articles.map {
                    MiveViaRemoteKeys(articleId = it.id, prevPage = prevPage, nextPage= nextPage)
                }
                this.miveViaRemoteKeysDao.insertAllMiveViaRemoteKeys(keys)
                this.miveViaDao.insertWeeklyEditions(articles)
            }
            MediatorResult.Success(endOfPaginationReached = endOfPaginationReached)
        } catch (e: Exception) {
            // Any exception, whether from the query or from the database writes, is returned as an
            // Error result instead of being thrown.
            MediatorResult.Error(e)
        }
    }

    /**
     * Loads the key of the item that Paging reports as nearest the anchor position. It returns
     * null when there is no anchor, no such item, or no stored key.
     */
    private suspend fun fetchClosestRemoteKey(state: PagingState<Int, MiveViaEntity>): MiveViaRemoteKeys? {
        return state.anchorPosition?.let { position ->
            SubscriberRegistry.lock.log("Anchor position $position")
            state.closestItemToPosition(position)?.id?.let { id ->
                SubscriberRegistry.lock.log("Closest item to position $id")
                this.miveViaRemoteKeysDao.getMiveViaRemoteKeys(articleId = id)
            }
        }
    }

    /**
     * Uses the first item of the first non-empty loaded page, so empty pages are skipped. It
     * returns null when nothing is loaded.
     */
    private suspend fun fetchFirstRemoteKey(state: PagingState<Int, MiveViaEntity>): MiveViaRemoteKeys? {
        SubscriberRegistry.lock.log("State pages ${state.pages}")
        return state.pages.firstOrNull {
            it.data.isNotEmpty()
        }?.data?.firstOrNull()?.let { article ->
            this.miveViaRemoteKeysDao.getMiveViaRemoteKeys(articleId = article.id)
        }
    }

    /**
     * Mirrors the first-key lookup but takes the last item of the last non-empty page.
     */
    private suspend fun fetchLastRemoteKey(state: PagingState<Int, MiveViaEntity>): MiveViaRemoteKeys? {
        SubscriberRegistry.lock.log("State pages ${state.pages}")
        return state.pages.lastOrNull {
            it.data.isNotEmpty()
        }?.data?.lastOrNull()?.let { article ->
            this.miveViaRemoteKeysDao.getMiveViaRemoteKeys(articleId = article.id)
        }
    }
}
