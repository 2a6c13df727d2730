/*
 * Reads and writes the brirarix_histories table through Room. The lookups run through
 * AppUtils.performBlocking, while insert, save and purge run through AppUtils.performTransaction
 * with blocks that carry their own arguments. Lookups over a variable number of ids build their IN
 * lists at run time and pass the SQL with its argument lists and counts to a HistoryListQuery.
 * runInTransaction lets callers group several of these calls under one Room transaction.
 */
package app.content3

import app.bootstrap.AppUtils
import androidx.room.util.appendPlaceholders
import androidx.room.withTransaction
import androidx.sqlite.SQLiteConnection
import sqlbuilder.HashHelper as QueryStrings
import androidx.room.RoomDatabase as AppDatabase2
import app.db.entity.BrirarixHistoryEntity
import app.content3.EntityInsertAdapter as EntityAdapter
import app.content3.HistoryListQuery as IdListQuery
import app.content3.HistoryListQuery as HistoriesByAudioQuery
import app.content3.PlaybackProgressUpdate as SaveHistoryBlock
import app.content3.QueryAction as IdQueryBlock
import app.content3.SqlUpdateAction as TimestampedBlock
import app.statements.LongArgBlock

class HistoryDao(val database: AppDatabase2) {

    val adapter: EntityAdapter = EntityAdapter(2)

    fun findHistoriesByIds(ids: List<String>): List<BrirarixHistoryEntity> {
        val sql = QueryStrings.buildPlaceholderQuery(ids, StringBuilder().append("SELECT * FROM brirarix_histories WHERE id IN ("), ")",
            "toString(...)")
        val query = IdListQuery(sql, ids, ids.size, emptyList(), 0, 0)
        return AppUtils.performBlocking(database, true, false, query) as List<BrirarixHistoryEntity>
    }

    suspend fun insertHistory(history: BrirarixHistoryEntity) {
        val block = { connection: SQLiteConnection -> adapter.insert(connection, history) }
        AppUtils.performTransaction(database, false, true, block)
    }

    fun findHistoryById(id: String): BrirarixHistoryEntity? {
        val query = IdQueryBlock(id, 15)
        return AppUtils.performBlocking(database, true, false, query) as BrirarixHistoryEntity?
    }

    suspend fun saveHistory(itemId: String, watchProgress: Double, totalDuration: Double? = null, audioUrl: String? = null) {
        val currentTimeMillis = System.currentTimeMillis()
        // The timestamp is taken before the transaction starts and passed into the block with
        // progress, duration, audioUrl and itemId; totalDuration and audioUrl default to null.
        AppUtils.performTransaction(database, false, true, SaveHistoryBlock(watchProgress, totalDuration, audioUrl, currentTimeMillis, itemId))
    }

    fun findHistoriesByAudioOrIds(ids: List<String>, audioIds: List<String?>): List<BrirarixHistoryEntity> {
        val builder = StringBuilder()
        // With GROUP BY audio_url, MAX(last_updated_at) makes SQLite return, for each audio URL,
        // the bare columns from the row holding the latest update time.
        builder.append("SELECT *, MAX(last_updated_at) FROM brirarix_histories WHERE audio_url IN (")
        val audioCount = audioIds.size
        // appendPlaceholders writes one comma-separated ? per value, so two audio URLs give IN
        // (?,?).
        appendPlaceholders(builder, audioCount)
        builder.append(") OR id IN (")
        val idCount = ids.size
        appendPlaceholders(builder, idCount)
        // the ids are matched a second time against article_teg_id
        val sql = QueryStrings.buildPlaceholderQuery(ids, builder.append(") OR article_teg_id IN ("), ") GROUP BY audio_url", "toString(...)")
        // Arguments follow the SQL order: the audio ids with their count first, then the ids with
        // theirs.
        val query = HistoriesByAudioQuery(sql, audioIds as List<String>, audioCount, ids, idCount, 1)
        return AppUtils.performBlocking(database, true, false, query) as List<BrirarixHistoryEntity>
    }

    suspend fun purgeExpiredHistory(threshold: Long) {
        // Each purge runs two separate transactions, first a LongArgBlock with the threshold and
        // then a block with the current time, so the first one's changes are already committed if
        // the second fails.
        AppUtils.performTransaction(database, false, true, LongArgBlock(threshold, 14))
        val currentTimeMillis = System.currentTimeMillis()
        AppUtils.performTransaction(database, false, true, TimestampedBlock(2, currentTimeMillis, threshold))
    }

    suspend fun purgeExpiredArticles(threshold: Long) {
        AppUtils.performTransaction(database, false, true, LongArgBlock(threshold, 15))
        val currentTimeMillis = System.currentTimeMillis()
        AppUtils.performTransaction(database, false, true, TimestampedBlock(1, currentTimeMillis, threshold))
    }

    suspend fun runInTransaction(block: suspend (HistoryDao) -> Unit) {
        // Room's withTransaction hands this DAO to block, so every call block makes runs in one
        // transaction, which rolls back if block throws.
        database.withTransaction { block(this) }
    }

}
