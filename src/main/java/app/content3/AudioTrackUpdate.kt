/*
 * Runs a single-row UPDATE of an audio track. The instance is a function over a connection, so the
 * caller supplies an open connection, and the statement is prepared, bound, stepped once and
 * closed inside that one call.
 */
package app.content3

import androidx.sqlite.SQLiteConnection as SqlConnection
import androidx.sqlite.SQLiteStatement as SqlStatement

/**
 * UPDATE wrapper that sets five columns of `audio_track_item`
 * for the row keyed by [trackId]; `narration_article_id` keeps its value
 * when [narrationArticleId] is null.
 */
class AudioTrackUpdate(
  val duration: Long,
  val audioId: String?,
  val audioUrl: String,
  val narrationArticleId: String?,
  val trackId: String,
  val isAiGenerated: Boolean,
) : Function1<SqlConnection, Unit> {
  override fun invoke(connection: SqlConnection) {
    // COALESCE(?, narration_article_id) makes a bound NULL keep the stored value, while audio_id
    // has no such guard and becomes NULL whenever audioId is null.
    val _sql = "UPDATE audio_track_item SET audio_id = ?, audio_url = ?, duration = ?, is_ai_generated = ?, narration_article_id = COALESCE(?, narration_article_id) WHERE track_id = ?"

    val _stmt: SqlStatement = connection.prepare(_sql)
    var _argIndex = 1
    try {
      if (audioId == null) {
        _stmt.bindNull(_argIndex)
      } else {
        _stmt.bindText(_argIndex, audioId)
      }

      _argIndex++
      _stmt.bindText(_argIndex, audioUrl)

      _argIndex++
      _stmt.bindLong(_argIndex, duration)

      _argIndex++
      val _tmp = if (isAiGenerated) 1 else 0
      _stmt.bindLong(_argIndex, _tmp.toLong())

      _argIndex++
      if (narrationArticleId == null) {
        _stmt.bindNull(_argIndex)
      } else {
        _stmt.bindText(_argIndex, narrationArticleId)
      }

      _argIndex++
      _stmt.bindText(_argIndex, trackId)
      _stmt.step()
    } finally {
      _stmt.close()
    }
  }
}
