/*
 * Reads in-progress episode history: rows whose content_type is episode, whose audio is not marked
 * complete, and whose listen_progress divided by total_duration lies between minRatio and maxRatio
 * inclusive. Rows are grouped by audio_url, ordered newest first by last_updated_at, and cut to
 * limit. Each row is then mapped column by column into a BrirarixHistoryEntity. invoke receives
 * the connection as Any?, so the caller must pass an androidx.sqlite SQLiteConnection. The variant
 * field picks between two branches that run the same statement and mapping.
 */
package app.content3

import app.db.entity.BrirarixHistoryEntity as HistoryEntity
import androidx.room.util.getColumnIndex as columnIndexOf
import androidx.sqlite.SQLiteConnection as SqlConnection
import androidx.sqlite.SQLiteStatement as SqlPreparedStatement

/**
 * Holds the bound values: minRatio and maxRatio are compared against the stored listen_progress /
 * total_duration ratio, and limit caps the row count after grouping.
 */
class EpisodeHistoryQuery(val minRatio: Double, val maxRatio: Double, val limit: Int, val variant: Int): Function1<Any?, Any?> {
    /**
     * Prepares the statement, binds the four parameters, steps through every row and returns an
     * ArrayList, which is empty when no row matches; the cast to SqlConnection throws
     * ClassCastException for any other argument.
     */
    public override fun invoke(_connection: Any?): Any? {
				// Variant 0 and every other value lead to identical code, so changing one branch
				// alone makes the results depend on the variant passed in.
				when (variant) {
						0 -> {
							val _connection = _connection as SqlConnection
							// Selecting MAX(last_updated_at) beside bare columns makes SQLite take
							// each audio_url group's other columns from its most recent row, and
							// rows with a null audio_url fall into a single group. A zero
							// total_duration makes the ratio NULL in SQLite, so such rows, and
							// rows with null progress, fail both comparisons and are left out.
							// Example: a progress of 30.0 out of 120.0 gives 0.25, which is kept
							// for minRatio 0.1 and maxRatio 0.9.
							val _sql: String = "SELECT *, MAX(last_updated_at) FROM brirarix_histories WHERE content_type=? AND audio_listen_completed = 0  AND (   (listen_progress / total_duration) >= ?    AND    (listen_progress / total_duration) <= ? ) GROUP BY audio_url ORDER BY last_updated_at DESC LIMIT ?"
							val _stmt: SqlPreparedStatement = _connection.prepare(_sql)
							val _result: java.util.ArrayList<HistoryEntity> = java.util.ArrayList<HistoryEntity>()
							// The try covers binding as well as reading, so the finally closes the
							// statement even if a bind or a step throws.
							try {
									val _argIndex: Int = 1
									// The content type is the fixed literal episode rather than a
									// field; positions 1 to 4 follow the order of the ? marks in
									// the SQL.
									_stmt.bindText(_argIndex, "episode")
									val _argIndex_2: Int = 2
									_stmt.bindDouble(_argIndex_2, minRatio)
									val _argIndex_3: Int = 3
									_stmt.bindDouble(_argIndex_3, maxRatio)
									val _argIndex_4: Int = 4
									// limit is widened to Long for binding; in SQLite a negative
									// LIMIT means no upper bound.
									_stmt.bindLong(_argIndex_4, limit.toLong())
									// Column positions are looked up by name once before the loop,
									// so the extra MAX(last_updated_at) result column is never
									// read and the table's column order does not matter.
									val _columnIndexOfId: Int = columnIndexOf(_stmt, "id")
									val _columnIndexOfArticleTegId: Int = columnIndexOf(_stmt, "article_teg_id")
									val _columnIndexOfAudioUrl: Int = columnIndexOf(_stmt, "audio_url")
									val _columnIndexOfIsAiGenerated: Int = columnIndexOf(_stmt, "is_ai_generated")
									val _columnIndexOfListenProgress: Int = columnIndexOf(_stmt, "listen_progress")
									val _columnIndexOfWatchProgress: Int = columnIndexOf(_stmt, "watch_progress")
									val _columnIndexOfTotalDuration: Int = columnIndexOf(_stmt, "total_duration")
									val _columnIndexOfContentType: Int = columnIndexOf(_stmt, "content_type")
									val _columnIndexOfAudioListenCompleted: Int = columnIndexOf(_stmt, "audio_listen_completed")
									val _columnIndexOfWatchCompleted: Int = columnIndexOf(_stmt, "watch_completed")
									val _columnIndexOfLastUpdatedAt: Int = columnIndexOf(_stmt, "last_updated_at")
									val _columnIndexOfSyncStatus: Int = columnIndexOf(_stmt, "sync_status")
									val _columnIndexOfAssetId: Int = columnIndexOf(_stmt, "asset_id")
									// step returns false after the last row, ending the loop; each
									// pass builds one entity from the current row.
									while (_stmt.step()) {
										val _tmpId: String
										// id, content_type, last_updated_at and sync_status are
										// read without a null check, while the other text and real
										// columns are tested with isNull first and kept as null.
										_tmpId = _stmt.getText(_columnIndexOfId)
										val _tmpArticleTegId: String?
										if (_stmt.isNull(_columnIndexOfArticleTegId)) {
											_tmpArticleTegId = null
										}
										else {
											_tmpArticleTegId = _stmt.getText(_columnIndexOfArticleTegId)
										}
										val _tmpAudioUrl: String?
										if (_stmt.isNull(_columnIndexOfAudioUrl)) {
											_tmpAudioUrl = null
										}
										else {
											_tmpAudioUrl = _stmt.getText(_columnIndexOfAudioUrl)
										}
										val _tmpIsAiGenerated: Boolean
										// Flags are stored as integers: any nonzero value, such as
										// 1 or 2, maps to true, and 0 maps to false.
										val _tmp: Int = _stmt.getLong(_columnIndexOfIsAiGenerated).toInt()
										_tmpIsAiGenerated = _tmp != 0
										val _tmpListenProgress: Double?
										if (_stmt.isNull(_columnIndexOfListenProgress)) {
											_tmpListenProgress = null
										}
										else {
											_tmpListenProgress = _stmt.getDouble(_columnIndexOfListenProgress)
										}
										val _tmpWatchProgress: Double?
										if (_stmt.isNull(_columnIndexOfWatchProgress)) {
											_tmpWatchProgress = null
										}
										else {
											_tmpWatchProgress = _stmt.getDouble(_columnIndexOfWatchProgress)
										}
										val _tmpTotalDuration: Double?
										if (_stmt.isNull(_columnIndexOfTotalDuration)) {
											_tmpTotalDuration = null
										}
										else {
											_tmpTotalDuration = _stmt.getDouble(_columnIndexOfTotalDuration)
										}
										val _tmpContentType: String
										_tmpContentType = _stmt.getText(_columnIndexOfContentType)
										val _tmpAudioListenCompleted: Boolean
										val _tmp_2: Int = _stmt.getLong(_columnIndexOfAudioListenCompleted).toInt()
										_tmpAudioListenCompleted = _tmp_2 != 0
										val _tmpWatchCompleted: Boolean
										val _tmp_3: Int = _stmt.getLong(_columnIndexOfWatchCompleted).toInt()
										_tmpWatchCompleted = _tmp_3 != 0
										val _tmpLastUpdatedAt: Long
										_tmpLastUpdatedAt = _stmt.getLong(_columnIndexOfLastUpdatedAt)
										val _tmpSyncStatus: String
										_tmpSyncStatus = _stmt.getText(_columnIndexOfSyncStatus)
										val _tmpAssetId: String?
										if (_stmt.isNull(_columnIndexOfAssetId)) {
											_tmpAssetId = null
										}
										else {
											_tmpAssetId = _stmt.getText(_columnIndexOfAssetId)
										}
										// Arguments go to the constructor by position, so their
										// order must match BrirarixHistoryEntity's parameter list.
										_result.add(HistoryEntity(_tmpId,_tmpArticleTegId,_tmpAudioUrl,_tmpIsAiGenerated,_tmpListenProgress,_tmpWatchProgress,_tmpTotalDuration,_tmpContentType,_tmpAudioListenCompleted,_tmpWatchCompleted,_tmpLastUpdatedAt,_tmpSyncStatus,_tmpAssetId))
									}
							}
							finally {
									// This runs on both normal completion and exception; the list
									// is fully built before this point, so nothing reads the
									// statement after it closes.
									_stmt.close()
							}
							return _result
						}
						else -> {
							// Same statement, bindings and mapping as the variant 0 branch; keep
							// both in step when editing the query or the entity.
							val _connection = _connection as SqlConnection
							val _sql: String = "SELECT *, MAX(last_updated_at) FROM brirarix_histories WHERE content_type=? AND audio_listen_completed = 0  AND (   (listen_progress / total_duration) >= ?    AND    (listen_progress / total_duration) <= ? ) GROUP BY audio_url ORDER BY last_updated_at DESC LIMIT ?"
							val _stmt: SqlPreparedStatement = _connection.prepare(_sql)
							val _result: java.util.ArrayList<HistoryEntity> = java.util.ArrayList<HistoryEntity>()
							try {
									val _argIndex: Int = 1
									_stmt.bindText(_argIndex, "episode")
									val _argIndex_2: Int = 2
									_stmt.bindDouble(_argIndex_2, minRatio)
									val _argIndex_3: Int = 3
									_stmt.bindDouble(_argIndex_3, maxRatio)
									val _argIndex_4: Int = 4
									_stmt.bindLong(_argIndex_4, limit.toLong())
									val _columnIndexOfId: Int = columnIndexOf(_stmt, "id")
									val _columnIndexOfArticleTegId: Int = columnIndexOf(_stmt, "article_teg_id")
									val _columnIndexOfAudioUrl: Int = columnIndexOf(_stmt, "audio_url")
									val _columnIndexOfIsAiGenerated: Int = columnIndexOf(_stmt, "is_ai_generated")
									val _columnIndexOfListenProgress: Int = columnIndexOf(_stmt, "listen_progress")
									val _columnIndexOfWatchProgress: Int = columnIndexOf(_stmt, "watch_progress")
									val _columnIndexOfTotalDuration: Int = columnIndexOf(_stmt, "total_duration")
									val _columnIndexOfContentType: Int = columnIndexOf(_stmt, "content_type")
									val _columnIndexOfAudioListenCompleted: Int = columnIndexOf(_stmt, "audio_listen_completed")
									val _columnIndexOfWatchCompleted: Int = columnIndexOf(_stmt, "watch_completed")
									val _columnIndexOfLastUpdatedAt: Int = columnIndexOf(_stmt, "last_updated_at")
									val _columnIndexOfSyncStatus: Int = columnIndexOf(_stmt, "sync_status")
									val _columnIndexOfAssetId: Int = columnIndexOf(_stmt, "asset_id")
									while (_stmt.step()) {
										val _tmpId: String
										_tmpId = _stmt.getText(_columnIndexOfId)
										val _tmpArticleTegId: String?
										if (_stmt.isNull(_columnIndexOfArticleTegId)) {
											_tmpArticleTegId = null
										}
										else {
											_tmpArticleTegId = _stmt.getText(_columnIndexOfArticleTegId)
										}
										val _tmpAudioUrl: String?
										if (_stmt.isNull(_columnIndexOfAudioUrl)) {
											_tmpAudioUrl = null
										}
										else {
											_tmpAudioUrl = _stmt.getText(_columnIndexOfAudioUrl)
										}
										val _tmpIsAiGenerated: Boolean
										val _tmp: Int = _stmt.getLong(_columnIndexOfIsAiGenerated).toInt()
										_tmpIsAiGenerated = _tmp != 0
										val _tmpListenProgress: Double?
										if (_stmt.isNull(_columnIndexOfListenProgress)) {
											_tmpListenProgress = null
										}
										else {
											_tmpListenProgress = _stmt.getDouble(_columnIndexOfListenProgress)
										}
										val _tmpWatchProgress: Double?
										if (_stmt.isNull(_columnIndexOfWatchProgress)) {
											_tmpWatchProgress = null
										}
										else {
											_tmpWatchProgress = _stmt.getDouble(_columnIndexOfWatchProgress)
										}
										val _tmpTotalDuration: Double?
										if (_stmt.isNull(_columnIndexOfTotalDuration)) {
											_tmpTotalDuration = null
										}
										else {
											_tmpTotalDuration = _stmt.getDouble(_columnIndexOfTotalDuration)
										}
										val _tmpContentType: String
										_tmpContentType = _stmt.getText(_columnIndexOfContentType)
										val _tmpAudioListenCompleted: Boolean
										val _tmp_2: Int = _stmt.getLong(_columnIndexOfAudioListenCompleted).toInt()
										_tmpAudioListenCompleted = _tmp_2 != 0
										val _tmpWatchCompleted: Boolean
										val _tmp_3: Int = _stmt.getLong(_columnIndexOfWatchCompleted).toInt()
										_tmpWatchCompleted = _tmp_3 != 0
										val _tmpLastUpdatedAt: Long
										_tmpLastUpdatedAt = _stmt.getLong(_columnIndexOfLastUpdatedAt)
										val _tmpSyncStatus: String
										_tmpSyncStatus = _stmt.getText(_columnIndexOfSyncStatus)
										val _tmpAssetId: String?
										if (_stmt.isNull(_columnIndexOfAssetId)) {
											_tmpAssetId = null
										}
										else {
											_tmpAssetId = _stmt.getText(_columnIndexOfAssetId)
										}
										_result.add(HistoryEntity(_tmpId,_tmpArticleTegId,_tmpAudioUrl,_tmpIsAiGenerated,_tmpListenProgress,_tmpWatchProgress,_tmpTotalDuration,_tmpContentType,_tmpAudioListenCompleted,_tmpWatchCompleted,_tmpLastUpdatedAt,_tmpSyncStatus,_tmpAssetId))
									}
							}
							finally {
									_stmt.close()
							}
							return _result
						}
					}
			}
}
