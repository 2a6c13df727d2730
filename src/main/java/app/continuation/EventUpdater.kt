/*
 * Serves two unrelated actions with the same five constructor values. status, eventId and the
 * invoke argument are cast to whatever the chosen branch needs, so a value of the wrong type for
 * the mode fails with ClassCastException.
 */
package app.continuation

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.drawscope.ContentDrawScope
import androidx.compose.ui.graphics.drawscope.DrawStyle
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement

// mode 0 updates an event's live status; any other mode draws the content and a brush-filled rectangle over it
class EventUpdater(
  val status: Any,
  val startedAt: Long,
  val updatedAt: Long,
  val eventId: Any,
  val mode: Int,
) : Function1<Any?, Unit> {
  public override operator fun invoke(arg: Any?) {
    when (mode) {
      0 -> {
        val _connection: SQLiteConnection = arg as SQLiteConnection
        // The last condition reuses the status value, so a row already in that status is left
        // alone and keeps its earlier live_started_at and updated_at. For example, status "live"
        // on a row that is already "live" changes nothing.
        val _sql: String = "UPDATE events SET live_status = ?, live_started_at = ?, updated_at = ? WHERE id = ? AND live_status != ?"
        val _stmt: SQLiteStatement = _connection.prepare(_sql)
        try {
          var _argIndex: Int = 1
          _stmt.bindText(_argIndex, status as String)
          _argIndex = 2
          _stmt.bindLong(_argIndex, startedAt)
          _argIndex = 3
          _stmt.bindLong(_argIndex, updatedAt)
          _argIndex = 4
          _stmt.bindText(_argIndex, eventId as String)
          _argIndex = 5
          _stmt.bindText(_argIndex, status)
          // A single step runs the update, which returns no rows.
          _stmt.step()
        } finally {
          _stmt.close()
        }
      }
      else -> {
        val brush: Brush = status as Brush
        val style: DrawStyle = eventId as DrawStyle
        val scope: ContentDrawScope = arg as ContentDrawScope
        // The content is drawn first so that the rectangle lands on top of it. startedAt and
        // updatedAt are used directly as the packed Long values of Offset and Size.
        scope.drawContent()
        scope.drawRect(brush, Offset(startedAt), Size(updatedAt), style = style)
      }
    }
  }
}
