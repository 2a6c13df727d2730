/*
 * Writes listen progress, total duration, update time and the AI flag to every history row whose
 * id matches or whose article_teg_id equals articleTegId, in one UPDATE stepped once.
 */
package app.content3

import androidx.sqlite.SQLiteConnection as SqlConnection
import androidx.sqlite.SQLiteStatement as SqlPreparedStatement

class ProgressUpdateQuery(val listenProgress: Double, val totalDuration: Double, val lastUpdatedAt: Long, val isAiGenerated: Boolean, val assetId: String?, val id: String, val articleTegId: String?): Function1<Any?, Any?> {
    public override fun invoke(_connection: Any?): Any? {
			val _connection = _connection as SqlConnection
			val _sql: String = "UPDATE brirarix_histories SET  listen_progress = ?,  total_duration = ?,  last_updated_at = ?, is_ai_generated = ?,  asset_id = CASE WHEN ? IS NOT NULL THEN ? ELSE asset_id END  WHERE id = ? OR (article_teg_id IS NOT NULL AND article_teg_id = ?)"
			val _stmt: SqlPreparedStatement = _connection.prepare(_sql)
			try {
					val _argIndex: Int = 1
					_stmt.bindDouble(_argIndex, listenProgress)
					val _argIndex_2: Int = 2
					_stmt.bindDouble(_argIndex_2, totalDuration)
					val _argIndex_3: Int = 3
					_stmt.bindLong(_argIndex_3, lastUpdatedAt)
					val _argIndex_4: Int = 4
					// The flag is stored as 1 for true and 0 for false.
					val _tmp: Int = if (isAiGenerated) 1 else 0
					_stmt.bindLong(_argIndex_4, _tmp.toLong())
					val _argIndex_5: Int = 5
					// assetId is bound to both CASE placeholders; when it is null, the CASE keeps
					// the stored asset_id instead of clearing it.
					if (assetId == null) {
						_stmt.bindNull(_argIndex_5)
					}
					else {
						_stmt.bindText(_argIndex_5, assetId)
					}
					val _argIndex_6: Int = 6
					if (assetId == null) {
						_stmt.bindNull(_argIndex_6)
					}
					else {
						_stmt.bindText(_argIndex_6, assetId)
					}
					val _argIndex_7: Int = 7
					_stmt.bindText(_argIndex_7, id)
					val _argIndex_8: Int = 8
					// A null articleTegId binds NULL, which matches no row through article_teg_id,
					// so only the id match updates.
					if (articleTegId == null) {
						_stmt.bindNull(_argIndex_8)
					}
					else {
						_stmt.bindText(_argIndex_8, articleTegId)
					}
					val _result: Boolean = _stmt.step()
			}
			finally {
					_stmt.close()
			}
			return Unit
		}
}
