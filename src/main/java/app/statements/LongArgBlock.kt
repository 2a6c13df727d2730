/*
 * The listening history's purge of unfinished rows last updated at or before a cutoff, as
 * HistoryDao.purgeExpiredHistory (kind 14: audio) and purgeExpiredArticles (kind 15: video) run it.
 * Written from those callers and the same two statements in app/metric/query/MetricsQueryAction.kt
 * (out: an R8 merge with drawing code).
 */
package app.statements

import androidx.sqlite.SQLiteConnection

class LongArgBlock(private val cutoff: Long, private val kind: Int) : (SQLiteConnection) -> Unit {
    override fun invoke(connection: SQLiteConnection) {
        val sql = if (kind == 14) {
            "DELETE FROM brirarix_histories WHERE audio_listen_completed = 0 AND content_type != 'video' AND last_updated_at <= ?"
        } else {
            "DELETE FROM brirarix_histories WHERE watch_completed = 0 AND content_type == 'video' AND last_updated_at <= ?"
        }
        connection.prepare(sql).use {
            it.bindLong(1, cutoff)
            it.step()
        }
    }
}
