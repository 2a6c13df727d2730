package paging

import androidx.paging.PagingSource
import androidx.paging.PagingState
import androidx.room.RoomRawQuery
import app.coroutines10.d0_2

/**
 * A [PagingSource] implementation which helps to create custom implementations of
 * [PagingSource].
 */
abstract class LimitOffsetPagingSource<Value : Any>(  internal val sourceQuery: RoomRawQuery,
    internal val db: d0_2,
    vararg tables: String,
) : PagingSource<Int, Value>() {
    protected val mediator = LimitOffsetPager(tables, this, ::convertRows)


    override fun getRefreshKey(state: PagingState<Int, Value>): Int? {
        // Without an anchor position there is no refresh key.
        state.anchorPosition ?: return null
        // Centres the refresh on the anchor: anchor 30 with page size 20 gives key 20; near the
        // start the key stays at 0.
        return maxOf(0, state.anchorPosition!! - (state.config.pageSize / 2))
    }

    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, Value> = mediator.load(params)

    /**
     * Converts the rows of [query] into the items of a page.
     */
    abstract suspend fun convertRows(query: RoomRawQuery): List<Value>
}
