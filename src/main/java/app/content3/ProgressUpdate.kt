/*
 * Applies one timestamped update to brirarix_histories through a single prepared statement, and
 * can be passed anywhere a function taking a SQLite connection is expected.
 */
package app.content3

import androidx.sqlite.SQLiteConnection as SqlConnection

/**
 * Updates a history row matched by id or article tag id.
 * Mode 0 writes the total duration, any other mode writes the listen progress.
 */
class ProgressUpdate(
    val progress: Double,
    val timestamp: Long,
    val historyKey: String,
    val mode: Int
) : (SqlConnection) -> Unit {

    override fun invoke(db: SqlConnection) {
        when (mode) {
            0 -> {
                val diration = progress
                val updatedAt = timestamp
                val id = historyKey
                // The same historyKey fills placeholders 3 and 4, so one key matches a row by id
                // or by article_teg_id, and both rows are updated if they differ.
                val st = db.prepare("UPDATE brirarix_histories SET  total_duration = ?,  last_updated_at = ?  WHERE id = ? OR (article_teg_id IS NOT NULL AND article_teg_id = ?)")
                try {
                    st.bindDouble(1, diration)
                    st.bindLong(2, updatedAt)
                    st.bindText(3, id)
                    st.bindText(4, id)
                    st.step()
                } finally {
                    // Closing in finally releases the statement even when a bind or step throws.
                    st.close()
                }
            }
            else -> {
                val progress = progress
                val updatedAt = timestamp
                val id = historyKey
                // Same WHERE clause as mode 0, so any mode other than 0, such as 5, writes
                // listen_progress.
                val st = db.prepare("UPDATE brirarix_histories SET  listen_progress = ?,  last_updated_at = ?  WHERE id = ? OR (article_teg_id IS NOT NULL AND article_teg_id = ?)")
                try {
                    st.bindDouble(1, progress)
                    st.bindLong(2, updatedAt)
                    st.bindText(3, id)
                    st.bindText(4, id)
                    st.step()
                } finally {
                    st.close()
                }
            }
        }
    }
}
