package app.tags

import androidx.paging.PagingSource
import androidx.paging.PagingState
import androidx.room.InvalidationTracker
import androidx.room.util.performSuspending
import app.content3.ContentStore
import app.content3.TagArticleListLoader
import com.priraro.liskov.core.database.AppDatabase
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch

/**
 * [PagingSource] implementation that manages the state required to load a
 * paged list of articles for a given tag. The paging call is performed by the
 * [TagArticleListLoader].
 *
 * [tagId] - the identifier of the tag being loaded.
 *
 * [db] - the application database.
 *
 * [dao] - the [ContentStore] for tag articles.
 */
class TagPagingSource constructor(
    private val dao: ContentStore,
    private val tagId: String,
    private val db: AppDatabase
) : PagingSource<Int, ArticleListEntity>() {
    private var refreshRequested = 0
    private val scope: CoroutineScope = CoroutineScope(SupervisorJob() + Dispatchers.IO)

    private val observer = object : InvalidationTracker.Observer(emptyArray()) {
        /**
         * Invalidates this paging source, which triggers another data load.
         */
        override fun onInvalidated(tables: Set<String>) = invalidate()
    }

    init {

        scope.launch {
            // The sync refresh blocks, so it runs on the IO scope instead of the constructing
            // thread.
            db.invalidationTracker.refreshVersionsSync()
        }

        // Observe the database for changes, thus triggering a reload of this page's data
        db.invalidationTracker.run { addObserver(observer) }

        // This unsubscribes this observer from the database's list of published updates when
        // this paging source is no longer needed
        registerInvalidatedCallback(this::detachObserver)
    }

    /**
     * Internal method that removes the registered [observer] from the database's
     * list.
     */
    private fun detachObserver() {
        db.invalidationTracker.removeObserver(observer)
    }

    /**
     * @see [PagingSource.getRefreshKey]
     */
    override fun getRefreshKey(state: PagingState<Int, ArticleListEntity>): Int? {
        val position = state.anchorPosition ?: return null
        val page = state.closestPageToPosition(position) ?: return null
        // Returns the anchor page's own start row, which is its prevKey. The first page has a
        // null prevKey, so a refresh then starts from key 0 in load.
        return page.prevKey
    }

    /**
     * Loads a list of articles that are associated with a given tag.
     */
    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, ArticleListEntity> {
        val key = params.key ?: 0
        // Keys are row offsets. A prepend key is the first row already loaded, so it loads the
        // rows just before it.
        val start = if (params is LoadParams.Prepend) maxOf(0, key - params.loadSize) else key
        val loadSize = if (params is LoadParams.Prepend) key - start else params.loadSize

        val articles = performSuspending(
            dao.database,
            true,
            false,
            TagArticleListLoader(
                tagId,
                loadSize,
                start,
                dao
            )
        )

        val minus = when (start) {
            // Row 0 is the first row, so nothing is prepended before it.
            0 -> null
            else -> start
        }

        val plus = when {
            // Only an empty result stops appending. A non-empty page always offers a next key, so
            // the end is found by one extra, empty load.
            articles.isNotEmpty() -> start + articles.size
            else -> null
        }

        return LoadResult.Page(data = articles, prevKey = minus, nextKey = plus)
    }
}
