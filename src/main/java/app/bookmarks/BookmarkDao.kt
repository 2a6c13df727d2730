/*
 * Exposes bookmark deletes and a status update as coroutine-style calls. Each call runs one block
 * inside AppUtils.performTransaction on the shared database. Every method hands the suspension
 * marker straight back when the transaction suspends and otherwise returns Unit. The JSON
 * converter for bookmark data is created lazily on first use.
 */
package app.bookmarks

import app.bootstrap.AppUtils
import app.content3.HistoryUpdateQuery
import app.continuation.MultiEntityInsertionAdapter
import app.continuation.ServiceResolver
import app.continuation.SqlStatementBlock
import app.coroutines10.AppDatabase2
import app.graphql.builder.FieldFactory
import app.json.adapters.SymeZaDataAdapter
import app.result.LazyFactory
import app.result.LazyValue
import app.textmenu2.Utils
import continuations.ContinuationHandle
import suspension.SuspendMarker

class BookmarkDao(__db: AppDatabase2) {
    /**
     * Created on first access of value, from the constructor's database and the argument 18.
     * getConverter casts that value to SymeZaDataAdapter.
     */
    val converterDelegate: LazyValue = LazyFactory.create(ServiceResolver(__db, 18))

    val __db: AppDatabase2 = __db

    val __insertAdapterOfBookmarkEntity: MultiEntityInsertionAdapter = MultiEntityInsertionAdapter(this, 5)

    fun getConverter(): SymeZaDataAdapter {
        return converterDelegate.value as SymeZaDataAdapter
    }

    fun deleteByArticleIds(articleIds: List<String>, continuation: ContinuationHandle): Any? {
        val sqlBuilder = FieldFactory.newBuilder(
                "DELETE FROM bookmarks WHERE article_id IN ("
        )
        // Utils.appendListSize finishes the IN list from the ids and the closing parenthesis. The
        // same id list is then passed to SqlStatementBlock together with the built SQL.
        val sql = Utils.appendListSize(
                articleIds,
                sqlBuilder,
                ")",
                "toString(...)"
        )
        val result = AppUtils.performTransaction(
                __db,
                false,
                true,
                SqlStatementBlock(
                        sql,
                        articleIds,
                        16
                ),
                continuation
        )
        // This is an identity check against COROUTINE_SUSPENDED. Returning the marker lets the
        // caller suspend, and any other result is discarded in favour of Unit.
        if (result === SuspendMarker.COROUTINE_SUSPENDED) {
            return result
        }
        return Unit
    }

    fun deleteBookmarks(list: List<String>, continuation: ContinuationHandle): Any? {
        val result = AppUtils.performTransaction(__db, false, true, MultiActionFunction(0, this, list), continuation)
        if (result === SuspendMarker.COROUTINE_SUSPENDED) {
            return result
        }
        return Unit
    }

    fun updateBookmark(status: String, articleId: String, timestamp: Long, continuation: ContinuationHandle): Any? {
        // HistoryUpdateQuery receives articleId before status, the reverse of this method's
        // parameter order.
        val result = AppUtils.performTransaction(
                __db,
                false,
                true,
                HistoryUpdateQuery(
                        2,
                        articleId,
                        status,
                        timestamp
                ),
                continuation
        )
        if (result === SuspendMarker.COROUTINE_SUSPENDED) {
            return result
        }
        return Unit
    }
}
