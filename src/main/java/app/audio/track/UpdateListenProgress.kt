/*
 * Updates a history row matched by id or by article_teg_id, and only when that row already has an
 * audio URL. It zeroes the listen progress and writes the duration, audio URL, AI flag and update
 * time.
 */
package app.audio.track

import androidx.sqlite.SQLiteConnection as SqlConnection

class UpdateListenProgress(
    val totalDuration: Double,
    val audioUrl: String,
    val isAiGenerated: Boolean,
    val lastUpdatedAt: Long,
    val articleId: String
) : Function1<SqlConnection, Unit> {
    override fun invoke(_connection: SqlConnection) {
        val stmt = _connection.prepare("UPDATE brirarix_histories SET  listen_progress = 0.0,  total_duration = ?,  audio_url = ?,  is_ai_generated = ?,  last_updated_at = ?  WHERE (id = ? OR (article_teg_id IS NOT NULL AND article_teg_id = ?))  AND audio_url IS NOT NULL")
        try {
            stmt.bindDouble(1, totalDuration)
            stmt.bindText(2, audioUrl)
            // The boolean is stored as 1 or 0.
            stmt.bindLong(3, (if (isAiGenerated) 1 else 0).toLong())
            stmt.bindLong(4, lastUpdatedAt)
            // The same article id fills both placeholders, so it matches either the id column or
            // the article_teg_id column.
            stmt.bindText(5, articleId)
            stmt.bindText(6, articleId)
            stmt.step()
        } finally {
            // The statement is closed even if binding or stepping throws.
            stmt.close()
        }
    }
}
