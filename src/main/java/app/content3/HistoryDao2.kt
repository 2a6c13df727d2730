/*
 * Reads brirarix_histories rows for a set of keys into a caller-supplied relation map, and wraps
 * single database operations as blocks handed to DbRunner. The two loaders take an open connection
 * and a map keyed either by audio_url or by article_teg_id. Each one either hands an oversized key
 * set to BatchFetcher or runs one IN query and appends the mapped HistoryEntity rows to the
 * matching lists. The suspend methods build no SQL of their own except deleteTrackItems. Each
 * builds a block object and passes it with the database to DbRunner.runSuspending. Methods that
 * return a value pass true, false as the flag pair and the others pass false, true.
 */
package app.content3

import androidx.room.RoomDatabase as AppDatabase2
import app.db.entity.HistoryEntity
import cleanup.ClearBlock
import collection.IndexIterator
import collection.KeySetView
import collection.RelationMap
import daoimpl.BoundListBlock
import daoimpl.EntityAdapter
import dbexec.DbRunner
import dbutil.StatementColumns
import flags.FlagUpdateBlock
import historymodel.HistoryItem
import idlookup.IdLookupBlock
import lookup.KeyLookupBlock
import progress.IntUpdateBlock
import relation.BatchFetcher
import sqlbuild.QueryText
import androidx.sqlite.SQLiteConnection as SqlConnection
import text.TextBuilders
import upsert.UpsertBlock

class HistoryDao2(val database: AppDatabase2) {
    /**
     * These adapters are public and are built once per dao, so a block given this dao, as
     * UpsertBlock is in insertItem, can reach them.
     */
    val insertAdapter: EntityAdapter = EntityAdapter(19)
    val updateAdapter: EntityAdapter = EntityAdapter(20)

    /**
     * Fills the list of each audio_url key in map with its matching brirarix_histories rows. Rows
     * are appended, so lists are added to rather than replaced.
     */
    fun loadHistoriesByAudioUrl(connection: SqlConnection, map: RelationMap<String, MutableList<HistoryEntity>>) {
        // The key set is read through its backing map, and an empty map means there is nothing to
        // look up, so no statement is prepared.
        val keys = map.keys as KeySetView<String>
        val backingMap = keys.map
        if (backingMap.isEmpty()) {
            return
        }
        // Large key sets are fetched in batches instead of one statement
        if (map.entryCount > 999) {
            // HistoryBatchLoader gets this dao, the same connection and selector 0, while the
            // article_teg_id loader passes 1. With 1000 keys this path is taken, and with 999 keys
            // a single statement is used.
            BatchFetcher.fetchInBatches(map, true, HistoryBatchLoader(this, connection, 0))
            return
        }
        // The statement text is built from the key count, so its IN list has to line up with the
        // number of values bound by the loop below.
        val statement = QueryText.prepareWithPlaceholders(
            TextBuilders.start("SELECT `id`,`article_teg_id`,`audio_url`,`is_ai_generated`,`listen_progress`,`watch_progress`,`total_duration`,`content_type`,`audio_listen_completed`,`watch_completed`,`last_updated_at`,`sync_status`,`asset_id` FROM `brirarix_histories` WHERE `audio_url` IN ("),
            backingMap.entryCount, ")", "toString(...)", connection
        )
        val iterator = keys.iterator()
        // Keys are bound in iteration order to 1-based parameter indexes. With keys a, b and c the
        // index runs 1, 2, 3 and ends at 4.
        var index = 1
        while (true) {
            val keyIterator = iterator as IndexIterator<String>
            if (!keyIterator.hasNext()) {
                break
            }
            statement.bindText(index, keyIterator.next())
            index++
        }
        try {
            // The key column is found by name in the result. If it is absent (-1), no rows are
            // read, and the finally still closes the statement.
            val keyColumn = StatementColumns.indexOf(statement, "audio_url")
            if (keyColumn == -1) {
                return
            }
            while (statement.step()) {
                // A row whose audio_url is NULL, or whose value is not a key in map, is skipped.
                // In SQL, NULL IN (...) never matches, so such rows should not normally arrive.
                val key: String? = if (statement.isNull(keyColumn)) null else statement.getText(keyColumn)
                if (key != null) {
                    val list = map[key]
                    if (list != null) {
                        // Indexes 0 to 12 follow the order of the SELECT list, not the looked-up
                        // key column, so reordering the SELECT means changing every index here.
                        val id = statement.getText(0)
                        val articleTegId = if (statement.isNull(1)) null else statement.getText(1)
                        val audioUrl = if (statement.isNull(2)) null else statement.getText(2)
                        // Integer flags become booleans by a non-zero test, so 1 gives true and 0
                        // gives false.
                        val isAiGenerated = statement.getLong(3).toInt() != 0
                        val listenProgress: Double? = if (statement.isNull(4)) null else statement.getDouble(4)
                        val watchProgress: Double? = if (statement.isNull(5)) null else statement.getDouble(5)
                        val totalDuration: Double? = if (statement.isNull(6)) null else statement.getDouble(6)
                        val contentType = statement.getText(7)
                        val audioListenCompleted = statement.getLong(8).toInt() != 0
                        val watchCompleted = statement.getLong(9).toInt() != 0
                        val lastUpdatedAt = statement.getLong(10)
                        val syncStatus = statement.getText(11)
                        val assetId = if (statement.isNull(12)) null else statement.getText(12)
                        // Each row appends one entity. A key matched by several rows collects all
                        // of them, and calling again with the same lists adds the rows a second
                        // time.
                        list.add(
                            HistoryEntity(
                                id, articleTegId, audioUrl, isAiGenerated, listenProgress, watchProgress,
                                totalDuration, contentType, audioListenCompleted, watchCompleted, lastUpdatedAt,
                                syncStatus, assetId
                            )
                        )
                    }
                }
            }
        } finally {
            // This runs on every exit from the try, including the early return when the key column
            // is missing.
            statement.close()
        }
    }

    /**
     * Follows the same flow as loadHistoriesByAudioUrl but matches on article_teg_id, appending
     * each row to the list of its article_teg_id key.
     */
    fun loadHistoriesByArticleTagId(connection: SqlConnection, map: RelationMap<String, MutableList<HistoryEntity>>) {
        val keys = map.keys as KeySetView<String>
        val backingMap = keys.map
        if (backingMap.isEmpty()) {
            return
        }
        // Large key sets are fetched in batches instead of one statement
        if (map.entryCount > 999) {
            // Selector 1 here is the only difference from the batch call in the audio_url loader,
            // which passes 0.
            BatchFetcher.fetchInBatches(map, true, HistoryBatchLoader(this, connection, 1))
            return
        }
        val statement = QueryText.prepareWithPlaceholders(
            TextBuilders.start("SELECT `id`,`article_teg_id`,`audio_url`,`is_ai_generated`,`listen_progress`,`watch_progress`,`total_duration`,`content_type`,`audio_listen_completed`,`watch_completed`,`last_updated_at`,`sync_status`,`asset_id` FROM `brirarix_histories` WHERE `article_teg_id` IN ("),
            backingMap.entryCount, ")", "toString(...)", connection
        )
        val iterator = keys.iterator()
        var index = 1
        while (true) {
            val keyIterator = iterator as IndexIterator<String>
            if (!keyIterator.hasNext()) {
                break
            }
            statement.bindText(index, keyIterator.next())
            index++
        }
        try {
            // The lookup key is now article_teg_id, a nullable column in the row mapping, so the
            // null guard below decides whether the map is consulted at all.
            val keyColumn = StatementColumns.indexOf(statement, "article_teg_id")
            if (keyColumn == -1) {
                return
            }
            while (statement.step()) {
                val key: String? = if (statement.isNull(keyColumn)) null else statement.getText(keyColumn)
                if (key != null) {
                    val list = map[key]
                    if (list != null) {
                        val id = statement.getText(0)
                        val articleTegId = if (statement.isNull(1)) null else statement.getText(1)
                        val audioUrl = if (statement.isNull(2)) null else statement.getText(2)
                        val isAiGenerated = statement.getLong(3).toInt() != 0
                        val listenProgress: Double? = if (statement.isNull(4)) null else statement.getDouble(4)
                        val watchProgress: Double? = if (statement.isNull(5)) null else statement.getDouble(5)
                        val totalDuration: Double? = if (statement.isNull(6)) null else statement.getDouble(6)
                        val contentType = statement.getText(7)
                        val audioListenCompleted = statement.getLong(8).toInt() != 0
                        val watchCompleted = statement.getLong(9).toInt() != 0
                        val lastUpdatedAt = statement.getLong(10)
                        val syncStatus = statement.getText(11)
                        val assetId = if (statement.isNull(12)) null else statement.getText(12)
                        // Lists grow in step order. Nothing here sorts the rows or removes
                        // duplicates.
                        list.add(
                            HistoryEntity(
                                id, articleTegId, audioUrl, isAiGenerated, listenProgress, watchProgress,
                                totalDuration, contentType, audioListenCompleted, watchCompleted, lastUpdatedAt,
                                syncStatus, assetId
                            )
                        )
                    }
                }
            }
        } finally {
            statement.close()
        }
    }

    suspend fun deleteAll() {
        // ClearBlock is run through DbRunner with the write flag pair. No SQL is built at this
        // level.
        DbRunner.runSuspending(database, false, true, ClearBlock(29))
    }

    suspend fun deleteTrackItems(trackIds: List<String>) {
        // The DELETE text gets its IN list from trackIds, and BoundListBlock receives the same
        // list, so the placeholders and the bindings come from one source. The statement targets
        // audio_track_item, not brirarix_histories.
        val sql = QueryText.withPlaceholders(
            trackIds,
            TextBuilders.start("DELETE FROM audio_track_item WHERE track_id IN ("),
            ")",
            "toString(...)"
        )
        val block = BoundListBlock(sql, trackIds, 4)
        DbRunner.runSuspending(database, false, true, block)
    }

    suspend fun findByKey(key: String): Any? {
        val block = KeyLookupBlock(key, 20)
        // The result is whatever KeyLookupBlock produces, typed Any?, so callers must cast it.
        return DbRunner.runSuspending(database, true, false, block)
    }

    suspend fun findById(id: Int): Any? {
        // Same as findByKey, but with an Int id and IdLookupBlock.
        val block = IdLookupBlock(id, 24)
        return DbRunner.runSuspending(database, true, false, block)
    }

    suspend fun insertItem(item: HistoryItem) {
        // UpsertBlock is given this dao along with the item, which gives it access to the public
        // adapters above.
        DbRunner.runSuspending(database, false, true, UpsertBlock(15, this, item))
    }

    suspend fun updateEntry(first: Int, second: Int) {
        // IntUpdateBlock receives second before first, the reverse of this method's parameter
        // order.
        DbRunner.runSuspending(database, false, true, IntUpdateBlock(second, first, 2))
    }

    suspend fun updateCompletion(completed: Boolean) {
        // Only the flag is passed. No key at this level identifies which rows the update touches.
        DbRunner.runSuspending(database, false, true, FlagUpdateBlock(completed, 21))
    }
}
