/*
 * Runs one of two tasks, fixed by which public constructor built it, because the primary
 * constructor is private and only mode 0 or 1 can be set. Mode 0 reads one page of a tag's rows
 * from tag_articles over the connection given to invoke. Mode 1 ignores its argument apart from a
 * cast and packs the captured values into a LoadedState. The fields are shared between modes:
 * subject holds the tag id or the app variant, source holds the store or the quota status, and
 * firstValue and secondValue hold limit and offset in mode 0, or allowance and limit in mode 1.
 */
package app.content3

import account.model.AppVariant
import com.priraro.liskov.core.model.Overrides
import app.solviren.QuotaStatus
import io.talbelia.internal.functions.a_2
import app.entitlement.ui.ItemType
import app.solviren.ui.LoadedState
import quota.QuotaState
import androidx.sqlite.SQLiteConnection as SqlConnection
import androidx.sqlite.SQLiteStatement as SqlStatement
import androidx.room.util.getColumnIndex
import app.tags2.TagArticleEntity

// Mode 0 reads one page of a tag's articles, mode 1 builds the loaded quota state.
class TagArticleListLoader private constructor
    (
    val mode: Int,
    val subject: Any?,
    val firstValue: Int,
    val secondValue: Int,
    val source: Any?,
) : Function1<Any?, Any?> {

    // limit becomes firstValue and offset becomes secondValue, matching the LIMIT and OFFSET
    // parameters bound below.
    constructor(tagId: String, limit: Int, offset: Int, store: ContentStore) : this(0, tagId, limit, offset, store)

    // remainingAllowance is stored in firstValue and limit in secondValue, the order LoadedState
    // receives them in.
    constructor(appVariant: AppVariant, quotaStatus: QuotaStatus, remainingAllowance: Int, limit: Int) : this(1, appVariant, remainingAllowance, limit, quotaStatus)

    override fun invoke(argument: Any?): Any? {
        return when (mode) {
            0 -> loadTagArticles(argument)
            else -> createLoadedState(argument)
        }
    }

    private fun loadTagArticles(argument: Any?): List<TagArticleEntity> {
        val tagId = subject as String
        val store = source as ContentStore
        val connection = argument as SqlConnection
        // Example: a limit of 20 and an offset of 40 skip the first 40 rows in index order and
        // return at most the next 20. An offset past the end gives an empty list.
        val sql: SqlStatement = connection.prepare("SELECT * FROM tag_articles WHERE tag_id = ? ORDER BY `index` ASC LIMIT ? OFFSET ?  ")
        try {
            sql.bindText(1, tagId)
            sql.bindLong(2, firstValue.toLong())
            sql.bindLong(3, secondValue.toLong())
            val columnIndexOfTagId: Int = getColumnIndex(sql, "tag_id")
            val columnIndexOfArticleId: Int = getColumnIndex(sql, "article_id")
            val columnIndexOfIndex: Int = getColumnIndex(sql, "index")
            val columnIndexOfOverrides: Int = getColumnIndex(sql, "overrides")
            val columnIndexOfType: Int = getColumnIndex(sql, "type")
            val columnIndexOfPrevPage: Int = getColumnIndex(sql, "prev_page")
            val columnIndexOfNextPage: Int = getColumnIndex(sql, "next_page")
            val _tmpResult: MutableList<TagArticleEntity> = ArrayList<TagArticleEntity>()
            while (sql.step()) {
                val _item: TagArticleEntity
                val _tmpTagId: String
                _tmpTagId = sql.getText(columnIndexOfTagId)
                val _tmpArticleId: String
                _tmpArticleId = sql.getText(columnIndexOfArticleId)
                val _tmpIndex: Int
                // The index column is read as a long and narrowed to Int.
                _tmpIndex = sql.getLong(columnIndexOfIndex).toInt()
                val _tmpOverrides: Overrides?
                val _tmp: String?
                if (sql.isNull(columnIndexOfOverrides)) {
                    _tmp = null
                } else {
                    _tmp = sql.getText(columnIndexOfOverrides)
                }
                // The overrides text, null included, goes through the store's topicDao().fromJson,
                // and that call decides what a null column becomes.
                _tmpOverrides = store.topicDao()
                    .fromJson(_tmp)
                val _tmpType: ItemType
                val _tmp_1: String
                _tmp_1 = sql.getText(columnIndexOfType)
                // The stored type text is passed to a_2.j, which yields the item's ItemType.
                _tmpType = a_2.j(_tmp_1)
                val _tmpPrevPage: Int?
                if (sql.isNull(columnIndexOfPrevPage)) {
                    _tmpPrevPage = null
                } else {
                    _tmpPrevPage = sql.getLong(columnIndexOfPrevPage).toInt()
                }
                val _tmpNextPage: Int?
                if (sql.isNull(columnIndexOfNextPage)) {
                    _tmpNextPage = null
                } else {
                    _tmpNextPage = sql.getLong(columnIndexOfNextPage).toInt()
                }
                _item = TagArticleEntity(
                    _tmpTagId, _tmpArticleId, _tmpIndex, _tmpOverrides, _tmpType,
                    _tmpPrevPage, _tmpNextPage
                )
                _tmpResult.add(_item)
            }
            return _tmpResult
        } finally {
            sql.close()
        }
    }

    private fun createLoadedState(argument: Any?): LoadedState {
        val appVariant = subject as AppVariant
        val quotaStatus = source as QuotaStatus
        // The QuotaState argument is only type-checked. The state is built entirely from values
        // captured at construction.
        argument as QuotaState
        return LoadedState(
            appVariant, quotaStatus, firstValue,
            secondValue
        )
    }
}
