/*
 * Runs a caller-supplied SQL statement and maps each result row into a BrirarixHistoryEntity.
 * invoke binds three runs of text parameters: ids from position 1, extraIds from position
 * firstCount + 1, and extraIds again from firstCount + 1 + extraCount. It then reads the columns
 * by name. The SQL must therefore hold its placeholders in that layout and select every history
 * column the loop reads. Both variant branches run the same binding and mapping.
 */
package app.content3

import app.db.entity.BrirarixHistoryEntity as HistoryEntity
import androidx.room.util.getColumnIndex as columnIndexOf
import androidx.sqlite.SQLiteConnection as SqlConnection
import androidx.sqlite.SQLiteStatement as SqlPreparedStatement

/**
 * firstCount and extraCount are the placeholder counts of the first and middle runs and fix where
 * the later runs start; nothing here checks them against ids.size or extraIds.size.
 */
class HistoryListQuery(val sql: String, val ids: List<String>, val firstCount: Int, val extraIds: List<String>, val extraCount: Int, val variant: Int): Function1<Any?, Any?> {
    /**
     * Returns an ArrayList of entities, empty when the statement yields no rows; the argument must
     * be a SqlConnection or the cast throws.
     */
    public override fun invoke(_connection: Any?): Any? {
				// Every variant value reaches one of two branches whose code is identical.
				when (variant) {
						0 -> {
							val _connection = _connection as SqlConnection
							// sql is prepared exactly as given, so its text alone decides how many
							// ? marks there are and which columns come back.
							val _stmt: SqlPreparedStatement = _connection.prepare(sql)
							val _result: java.util.ArrayList<HistoryEntity> = java.util.ArrayList<HistoryEntity>()
							try {
									// Parameter indexes are 1-based, so the first id goes to
									// position 1 and each further id to the next.
									var _argIndex: Int = 1
									for (_item: String in ids) {
										_stmt.bindText(_argIndex, _item)
										_argIndex = _argIndex + 1
									}
									// The second run starts right after the firstCount
									// placeholders, not after ids.size, so the two must agree.
									// Otherwise a later bind to the same position replaces the
									// earlier one, and a skipped position stays unbound, which
									// SQLite reads as NULL. Example: ids a and b with firstCount
									// 2, plus extraIds x with extraCount 1, bind a to 1, b to 2, x
									// to 3 and x again to 4.
									val _tmp_2: Int = firstCount + 1
									var _argIndex_2: Int = _tmp_2
									for (_item_2: String in extraIds) {
										_stmt.bindText(_argIndex_2, _item_2)
										_argIndex_2 = _argIndex_2 + 1
									}
									// extraIds are bound a second time, after the extraCount placeholders
									val _tmp_4: Int = _tmp_2 + extraCount
									// This third run starts after the extraCount placeholders of
									// the second; with empty extraIds both runs bind nothing and
									// those positions stay unbound.
									var _argIndex_4: Int = _tmp_4
									for (_item_4: String in extraIds) {
										_stmt.bindText(_argIndex_4, _item_4)
										_argIndex_4 = _argIndex_4 + 1
									}
									// Positions come from the result's column names, so the SQL
									// must return columns with exactly these names; any extra
									// columns are ignored.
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
									// Each step moves to the next row until step returns false;
									// one entity is added per row, in the order the SQL returns
									// them.
									while (_stmt.step()) {
										val _tmpId: String
										// id, content_type, last_updated_at and sync_status are
										// read directly as non-null values; the nullable columns
										// are tested with isNull first, so a NULL becomes a Kotlin
										// null instead of a default.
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
										// Integer flags become Booleans by comparing with zero: 0
										// is false, and 1 or any other nonzero value is true.
										val _tmp_5: Int = _stmt.getLong(_columnIndexOfIsAiGenerated).toInt()
										_tmpIsAiGenerated = _tmp_5 != 0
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
										val _tmp_6: Int = _stmt.getLong(_columnIndexOfAudioListenCompleted).toInt()
										_tmpAudioListenCompleted = _tmp_6 != 0
										val _tmpWatchCompleted: Boolean
										val _tmp_7: Int = _stmt.getLong(_columnIndexOfWatchCompleted).toInt()
										_tmpWatchCompleted = _tmp_7 != 0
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
										// Constructor arguments are positional and must stay in
										// BrirarixHistoryEntity's parameter order.
										_result.add(HistoryEntity(_tmpId,_tmpArticleTegId,_tmpAudioUrl,_tmpIsAiGenerated,_tmpListenProgress,_tmpWatchProgress,_tmpTotalDuration,_tmpContentType,_tmpAudioListenCompleted,_tmpWatchCompleted,_tmpLastUpdatedAt,_tmpSyncStatus,_tmpAssetId))
									}
							}
							finally {
									// The statement is closed whether binding, stepping and
									// mapping complete or throw, so a failed query still releases
									// it.
									_stmt.close()
							}
							return _result
						}
						else -> {
							// Repeats the variant 0 branch in binding and mapping; an edit to one
							// needs the same edit here to keep results independent of variant.
							val _connection = _connection as SqlConnection
							val _stmt: SqlPreparedStatement = _connection.prepare(sql)
							val _result: java.util.ArrayList<HistoryEntity> = java.util.ArrayList<HistoryEntity>()
							try {
									var _argIndex: Int = 1
									for (_item: String in ids) {
										_stmt.bindText(_argIndex, _item)
										_argIndex = _argIndex + 1
									}
									val _tmp_2: Int = firstCount + 1
									var _argIndex_2: Int = _tmp_2
									for (_item_2: String in extraIds) {
										_stmt.bindText(_argIndex_2, _item_2)
										_argIndex_2 = _argIndex_2 + 1
									}
									// extraIds are bound a second time, after the extraCount placeholders
									val _tmp_4: Int = _tmp_2 + extraCount
									var _argIndex_4: Int = _tmp_4
									for (_item_4: String in extraIds) {
										_stmt.bindText(_argIndex_4, _item_4)
										_argIndex_4 = _argIndex_4 + 1
									}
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
										val _tmp_5: Int = _stmt.getLong(_columnIndexOfIsAiGenerated).toInt()
										_tmpIsAiGenerated = _tmp_5 != 0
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
										val _tmp_6: Int = _stmt.getLong(_columnIndexOfAudioListenCompleted).toInt()
										_tmpAudioListenCompleted = _tmp_6 != 0
										val _tmpWatchCompleted: Boolean
										val _tmp_7: Int = _stmt.getLong(_columnIndexOfWatchCompleted).toInt()
										_tmpWatchCompleted = _tmp_7 != 0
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
