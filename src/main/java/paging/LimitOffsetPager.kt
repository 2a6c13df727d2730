/*
 * Serves pages for a LimitOffsetPagingSource from a cached item count and turns table changes into
 * invalidation. The first load launches one observer job in the scope from database.l(), and the
 * callback registered at construction cancels that job once the source is invalidated. The first
 * load counts the rows and loads its page in one transaction, then stores the count in version;
 * later loads reuse it. After each page, a one-shot InvalidationObserver check runs, and an
 * invalid source yields LoadResult.Invalid.
 */
package paging

import androidx.paging.PagingSource.LoadParams
import androidx.paging.PagingSource.LoadResult
import androidx.room.RoomRawQuery
import com.google.android.gms.internal.measurement.j4
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicInteger
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Loads the pages of a [LimitOffsetPagingSource] by limit and offset and invalidates
 * the source when its tables change.
 */
class LimitOffsetPager<Value : Any>(internal val tables: Array<out String>,
    internal val pagingSource : LimitOffsetPagingSource<Value>,
    private val convertRows: suspend (RoomRawQuery) -> List<Value>
) {
    internal val database = pagingSource.db
    private val sourceQuery = pagingSource.sourceQuery

    private var invalidationJob: Job? = null
    /**
     * Holds -1 until the first count is stored; only that branch sets it, so later pages keep the
     * first count.
     */
    private val version = AtomicInteger(-1)
    private val started = AtomicBoolean(false)
    init {
        pagingSource.registerInvalidatedCallback { invalidationJob?.cancel() }
    }

    internal suspend fun load(params: LoadParams<Int>): LoadResult<Int, Value> {
        // compareAndSet lets only one load start the observer, even when loads run concurrently.
        if (started.compareAndSet(false, true)) {
            invalidationJob = database.l().launch {
                InvalidationObserver(this@LimitOffsetPager, true)()
            }
        }

        val tempCount = version.get()
        return try {
            // -1 means the item count has not been loaded yet
            if (tempCount == -1) {
                // Counting and loading in one transaction keeps the count consistent with the rows
                // of the first page.
                withContext(database.l().coroutineContext) {
                    database.withTransaction {
                        val count = queryItemCount(sourceQuery, database)
                        version.set(count)
                        loadPage(params, count)
                    }
                }
            } else {
                loadPage(params, tempCount)
            }
        } catch (exception: Exception) {
            LoadResult.Error(exception)
        }
    }

    private suspend fun loadPage(params: LoadParams<Int>, requestedStartingIndex: Int): LoadResult<Int, Value> {

            val result = j4.A(
                params,
                sourceQuery,
                requestedStartingIndex,
                convertRows
            )

            // If this check sees that the tables changed, it invalidates the source, so the return
            // below gives Invalid instead of a possibly stale page.
            withContext(
                database.l().coroutineContext
            ) { InvalidationObserver(this@LimitOffsetPager, false)() }

            @Suppress("UNCHECKED_CAST")
            return if (pagingSource.invalid) invalidResult as LoadResult.Invalid<Int, Value> else result
    }

    private companion object {
        /**
         * One instance is shared by all pagers, and the unchecked cast works because type
         * arguments are erased.
         */
        val invalidResult = LoadResult.Invalid<Any, Any>()
    }
}
