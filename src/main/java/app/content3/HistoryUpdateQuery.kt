/*
 * Runs one of four single-statement updates chosen by variant, binding id, secondary and timestamp
 * into different columns for each. invoke prepares the statement, binds in ? order, steps once,
 * closes it in a finally block and returns Unit; the step result is not used.
 */
package app.content3

import androidx.sqlite.SQLiteConnection as SqlConnection
import androidx.sqlite.SQLiteStatement as SqlPreparedStatement

// variant 0: audio completed, 1: watch completed, 2: bookmark sync status, otherwise: download error
class HistoryUpdateQuery(val variant: Int, val id: String?, val secondary: String?, val timestamp: Long): Function1<Any?, Any?> {
    /**
     * The parameter order (timestamp, id, secondary) selects variant 0; variants 1 and 2 are
     * reachable only through the primary constructor.
     */
    public constructor(timestamp: Long, id: String?, secondary: String?) : this(0, id, secondary, timestamp)

    /**
     * The parameter order (id, secondary, timestamp) selects variant 3, which reaches the else
     * branch.
     */
    public constructor(id: String?, secondary: String?, timestamp: Long) : this(3, id, secondary, timestamp)

    public override fun invoke(_connection: Any?): Any? {
				when (variant) {
						0 -> {
							val _connection = _connection as SqlConnection
							val _sql: String = "UPDATE brirarix_histories SET  audio_listen_completed = ?,  last_updated_at = ?  WHERE id = ? OR (article_teg_id IS NOT NULL AND article_teg_id = ?)"
							val _stmt: SqlPreparedStatement = _connection.prepare(_sql)
							try {
									val _argIndex: Int = 1
									_stmt.bindLong(_argIndex, 1)
									val _argIndex_2: Int = 2
									_stmt.bindLong(_argIndex_2, timestamp)
									val _argIndex_3: Int = 3
									// A null id throws NullPointerException here, before the step.
									// A null secondary binds NULL, and since article_teg_id = NULL
									// is never true, only the id match applies.
									_stmt.bindText(_argIndex_3, id!!)
									val _argIndex_4: Int = 4
									if (secondary == null) {
										_stmt.bindNull(_argIndex_4)
									}
									else {
										_stmt.bindText(_argIndex_4, secondary)
									}
									val _result: Boolean = _stmt.step()
							}
							finally {
									_stmt.close()
							}
							return Unit
						}
						1 -> {
							val _connection = _connection as SqlConnection
							val _sql: String = "UPDATE brirarix_histories SET  watch_completed = ?,  audio_listen_completed = ?,  audio_url = COALESCE(?, audio_url),  last_updated_at = ?  WHERE id = ?"
							val _stmt: SqlPreparedStatement = _connection.prepare(_sql)
							try {
									val _argIndex: Int = 1
									val _tmp: Long = 1
									_stmt.bindLong(_argIndex, _tmp)
									val _argIndex_2: Int = 2
									val _tmp_2: Long = 1
									_stmt.bindLong(_argIndex_2, _tmp_2)
									val _argIndex_3: Int = 3
									// Here id is the new audio_url: a null id binds NULL and
									// COALESCE keeps the stored URL. secondary is the row id
									// matched in WHERE.
									if (id == null) {
										_stmt.bindNull(_argIndex_3)
									}
									else {
										_stmt.bindText(_argIndex_3, id)
									}
									val _argIndex_4: Int = 4
									_stmt.bindLong(_argIndex_4, timestamp)
									val _argIndex_5: Int = 5
									_stmt.bindText(_argIndex_5, secondary!!)
									val _result: Boolean = _stmt.step()
							}
							finally {
									_stmt.close()
							}
							return Unit
						}
						2 -> {
							val _connection = _connection as SqlConnection
							val _sql: String = "UPDATE bookmarks SET syncStatus = ?, lastUpdatedAt = ? WHERE article_id = ?"
							val _stmt: SqlPreparedStatement = _connection.prepare(_sql)
							try {
									val _argIndex: Int = 1
									// id is written to syncStatus and secondary selects the
									// article_id; either being null throws before the update runs.
									_stmt.bindText(_argIndex, id!!)
									val _argIndex_2: Int = 2
									_stmt.bindLong(_argIndex_2, timestamp)
									val _argIndex_3: Int = 3
									_stmt.bindText(_argIndex_3, secondary!!)
									val _result: Boolean = _stmt.step()
							}
							finally {
									_stmt.close()
							}
							return Unit
						}
						else -> {
							val _connection = _connection as SqlConnection
							val _sql: String = "UPDATE download_request SET error_code = ?, error_stacktrace = ?  WHERE id = ?"
							val _stmt: SqlPreparedStatement = _connection.prepare(_sql)
							try {
									val _argIndex: Int = 1
									// id becomes error_code and secondary becomes
									// error_stacktrace, while timestamp is bound as the
									// download_request id to match.
									_stmt.bindText(_argIndex, id!!)
									val _argIndex_2: Int = 2
									_stmt.bindText(_argIndex_2, secondary!!)
									val _argIndex_3: Int = 3
									_stmt.bindLong(_argIndex_3, timestamp)
									val _result: Boolean = _stmt.step()
							}
							finally {
									_stmt.close()
							}
							return Unit
						}
					}
			}
}
