/*
 * Writes the latest playback position, timestamp and optional duration and audio URL into the
 * history row whose id equals itemId, using one prepared UPDATE.
 */
package app.content3

import androidx.sqlite.SQLiteConnection as SqlConnection

class PlaybackProgressUpdate(
    val watchProgress: Double,
    val totalDuration: Double?,
    val audioUrl: String?,
    val lastUpdatedAt: Long,
    val itemId: String,
) : (SqlConnection) -> Unit {
  override fun invoke(connection: SqlConnection): Unit {
    // watchProgress goes into both progress columns. The duration is bound twice because the CASE
    // reads it in both the test and the value: null or 0.0 keeps the stored total_duration. A null
    // audioUrl keeps the stored audio_url through COALESCE.
    val statement = connection.prepare("UPDATE brirarix_histories SET  watch_progress = ?,  listen_progress = ?,  total_duration = CASE WHEN ? > 0 THEN ? ELSE total_duration END,  audio_url = COALESCE(?, audio_url),  last_updated_at = ?  WHERE id = ?")
    try {
      statement.bindDouble(1, watchProgress)
      statement.bindDouble(2, watchProgress)
      val duration = totalDuration
      if (duration == null) {
        statement.bindNull(3)
      } else {
        statement.bindDouble(3, duration)
      }
      if (duration == null) {
        statement.bindNull(4)
      } else {
        statement.bindDouble(4, duration)
      }
      val url = audioUrl
      if (url == null) {
        statement.bindNull(5)
      } else {
        statement.bindText(5, url)
      }
      statement.bindLong(6, lastUpdatedAt)
      statement.bindText(7, itemId)
      statement.step()
    } finally {
      statement.close()
    }
  }
}
