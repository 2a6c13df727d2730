/*
 * Runs one of several database reads or one editor edit from a single callable, with the integer
 * kind picking the branch and the one argument cast to the type that branch needs. Kinds 0, 2 and
 * 3 prepare an EXISTS query on the passed connection, bind text and number, and return a Boolean.
 * Kind 1 only binds those two values into a statement the caller prepared, and kind 4 maps one
 * joined row to EpisodeRemoteKeys. Any other kind treats the argument as an EditorState: it
 * replaces the composition or selection with text, then moves the cursor using number. Every
 * branch that prepares a statement closes it in a finally block.
 */
package app.database

import androidx.room.util.getColumnIndexOrThrow
import editing.EditorState
import entity.EpisodeRemoteKeys
import app.helpers.AppUtils
import numeric.FloatMath
import androidx.sqlite.SQLiteConnection as SqlConnection
import androidx.sqlite.SQLiteStatement as SqlStatement
import app.handlers2.TextEdits
import androidx.compose.ui.text.TextRange

// One function object for several callers; [kind] selects which query or edit runs.
class RemoteKeysQuery(val text: String, val number: Int, val kind: Int) : (Any?) -> Any? {
   override fun invoke(p1: Any?): Any? {
      // The cast on p1 throws ClassCastException when the argument's type does not match the
      // branch that kind selects.
      when (this.kind) {
         0 -> {
            val _connection: SqlConnection = p1 as SqlConnection
            val _stmt: SqlStatement = _connection.prepare("SELECT EXISTS(SELECT 1 FROM aliases WHERE tag = ? AND name = ? AND priority = ?)")

            val exists: Boolean
            try {
               // The tag is always this fixed literal; text supplies the name and number the
               // priority.
               _stmt.bindText(1, "aaid")
               val name: String? = this.text
               if (name == null) {
                  _stmt.bindNull(2)
               } else {
                  _stmt.bindText(2, name)
               }

               _stmt.bindLong(3, this.number.toLong())
               // If stepping yields no row the result is false; otherwise any nonzero first column
               // counts as a match.
               if (_stmt.step()) {
                  exists = _stmt.getLong(0).toInt() != 0
               } else {
                  exists = false
               }
            } finally {
               _stmt.close()
            }

            return exists
         }
         1 -> {
            val _stmt: SqlStatement = p1 as SqlStatement
            // Kind 1 only binds values and returns Unit, so stepping and closing the statement are
            // left to the caller.
            _stmt.bindText(1, this.text)
            _stmt.bindLong(2, this.number.toLong())
            return Unit
         }
         2 -> {
            val _connection: SqlConnection = p1 as SqlConnection
            // Matches only seasonal keys of the given season whose episode has initialPodcastId
            // equal to text.
            val _stmt: SqlStatement = _connection.prepare("SELECT EXISTS( SELECT *  FROM episode_remote_keys JOIN episodes ON episodes.id=episode_remote_keys.id WHERE initialPodcastId = ? AND episode_remote_keys.is_seasonal = 1 AND season = ? ORDER BY episode_remote_keys.rowid ASC LIMIT 1)")

            val exists: Boolean
            try {
               _stmt.bindText(1, this.text)
               _stmt.bindLong(2, this.number.toLong())
               if (_stmt.step()) {
                  exists = _stmt.getLong(0).toInt() != 0
               } else {
                  exists = false
               }
            } finally {
               _stmt.close()
            }

            return exists
         }
         3 -> {
            val _connection: SqlConnection = p1 as SqlConnection
            // Same test as kind 2, but it also requires episodes.teaser_image to be null.
            val _stmt: SqlStatement = _connection.prepare("SELECT EXISTS( SELECT *  FROM episode_remote_keys JOIN episodes ON episodes.id=episode_remote_keys.id WHERE initialPodcastId = ? AND episode_remote_keys.is_seasonal = 1 AND season = ? AND episodes.teaser_image IS NULL LIMIT 1)")

            val exists: Boolean
            try {
               _stmt.bindText(1, this.text)
               _stmt.bindLong(2, this.number.toLong())
               if (_stmt.step()) {
                  exists = _stmt.getLong(0).toInt() != 0
               } else {
                  exists = false
               }
            } finally {
               _stmt.close()
            }

            return exists
         }
         4 -> {
            val _connection: SqlConnection = p1 as SqlConnection
            val _stmt: SqlStatement = _connection.prepare("SELECT *  FROM episode_remote_keys JOIN episodes ON episodes.id=episode_remote_keys.id WHERE episode_remote_keys.id = ? AND is_seasonal = 1 AND season = ? ORDER BY episode_remote_keys.rowid ASC")

            try {
               _stmt.bindText(1, this.text)
               _stmt.bindLong(2, this.number.toLong())
               // Column indexes are resolved before stepping, so a missing column throws even when
               // matching rows exist.
               val idColumn: Int = getColumnIndexOrThrow(_stmt, "id")
               val prevPageColumn: Int = getColumnIndexOrThrow(_stmt, "prev_page")
               val nextPageColumn: Int = getColumnIndexOrThrow(_stmt, "next_page")
               val isSeasonalColumn: Int = getColumnIndexOrThrow(_stmt, "is_seasonal")
               // No matching row throws; when several rows match, only the first in rowid order is
               // read.
               if (!_stmt.step()) {
                  throw IllegalStateException("The query result was empty, but expected a single row to return a NON-NULL object of type <com.example.podcasts.core.database.entity.EpisodeRemoteKeys>.")
               } else {
                  val id: String = _stmt.getText(idColumn)

                  val prevPage: Int?
                  if (_stmt.isNull(prevPageColumn)) {
                     prevPage = null
                  } else {
                     prevPage = _stmt.getLong(prevPageColumn).toInt()
                  }

                  val nextPage: Int?
                  if (_stmt.isNull(nextPageColumn)) {
                     nextPage = null
                  } else {
                     nextPage = _stmt.getLong(nextPageColumn).toInt()
                  }

                  val isSeasonal: Boolean = _stmt.getLong(isSeasonalColumn).toInt() != 0

                  return EpisodeRemoteKeys(id, prevPage, nextPage, isSeasonal)
               }
            } finally {
               // This close also runs when the empty-result exception is thrown.
               _stmt.close()
            }
         }
         else -> {
            val state: EditorState = p1 as EditorState
            val composition: TextRange? = state.composition
            val text: String = this.text
            // A present composition takes precedence over the selection as the range that text
            // replaces.
            if (composition != null) {
               // Packed range: start in the high 32 bits, end in the low 32 bits.
               val packed: Long = composition.packedValue
               TextEdits.replace(
                  state,
                  (packed shr 32).toInt(),
                  (packed and 0xffffffffL).toInt(),
                  text
               )
            } else {
               TextEdits.replace(
                  state,
                  TextRange.start(state.selection),
                  TextRange.end(state.selection),
                  text
               )
            }

            // The start is read after the replace, so it reflects whatever selection the edit left
            // behind.
            val start: Int = TextRange.start(state.selection)
            val end: Int = this.number
            // A positive offset counts from the start, otherwise from the end of the inserted text.
            var position: Int
            // Example with start 10 and text "abc": number 1 gives 10 and number 3 gives 12, while
            // number 0 gives 7 and number -2 gives 5.
            if (end > 0) {
               position = start + end - 1
            } else {
               position = start + end - text.length
            }

            // The position is limited to 0 through the buffer length, so an offset past either end
            // of the buffer lands on that end.
            val pos: Int = FloatMath.clamp(position, 0, state.buffer.length)
            // Equal start and end give a collapsed cursor rather than a selected range.
            val cursor: Long = AppUtils.packRange(pos, pos)
            state.setSelection(cursor)
            return Unit
         }
      }
   }
}
