/*
 * Runs single-statement writes chosen by selector, each binding first and second to the first and
 * second placeholders. Selectors 0 to 5 set one timing or scheduling column on a download_request
 * row, with first as the new value and second as the row id. Selectors 6 to 8 update
 * audio_track_item or brirarix_histories rows. Any other selector deletes bookmarks in a time range
 * and returns the number of deleted rows, while every other branch returns Unit.
 */
package app.dispatch3

import app.util2.CommonUtils
import androidx.sqlite.SQLiteConnection as SqlConnection

public class TimestampUpdateQuery : Function1<SqlConnection, Any> {
  public val selector: Int
  public val first: Long
  public val second: Long

  public constructor(selector: Int, first: Long, second: Long) {
    this.selector = selector
    this.first = first
    this.second = second
  }

  public override operator fun invoke(p1: SqlConnection): Any {
    return when (selector) {
      0 -> {
        p1.prepare("UPDATE download_request SET to_queue_next_attempt_at = ? WHERE id = ?")
          .use { stmt ->
          stmt.bindLong(1, first)
          stmt.bindLong(2, second)
          stmt.step()
        }
        Unit
      }
      1 -> {
        p1.prepare("UPDATE download_request SET updated_at = ?  WHERE id = ?").use { stmt ->
          stmt.bindLong(1, first)
          stmt.bindLong(2, second)
          stmt.step()
        }
        Unit
      }
      2 -> {
        p1.prepare("UPDATE download_request SET prefetch_duration = ? WHERE id = ?").use { stmt ->
          stmt.bindLong(1, first)
          stmt.bindLong(2, second)
          stmt.step()
        }
        Unit
      }
      3 -> {
        p1.prepare("UPDATE download_request SET started_at = ? WHERE id = ?")
          .use { stmt ->
          stmt.bindLong(1, first)
          stmt.bindLong(2, second)
          stmt.step()
        }
        Unit
      }
      4 -> {
        p1.prepare("UPDATE download_request SET unzip_duration = ? WHERE id = ?")
          .use { stmt ->
          stmt.bindLong(1, first)
          stmt.bindLong(2, second)
          stmt.step()
        }
        Unit
      }
      5 -> {
        p1.prepare("UPDATE download_request SET metadata_load_duration = ? WHERE id = ?").use { stmt ->
          stmt.bindLong(1, first)
          stmt.bindLong(2, second)
          stmt.step()
        }
        Unit
      }
      6 -> {
        // The update applies to every row with is_active = 1, so several active rows would all get
        // the same position and timestamp.
        p1.prepare("UPDATE audio_track_item SET last_playback_position = ?, updated_at = ? WHERE is_active = 1").use { stmt ->
          stmt.bindLong(1, first)
          stmt.bindLong(2, second)
          stmt.step()
        }
        Unit
      }
      7 -> {
        // first becomes the new last_updated_at and second is the cutoff: completed rows not
        // updated since the cutoff and not pending sync have their progress and duration reset to
        // zero.
        p1.prepare("UPDATE brirarix_histories SET watch_progress = 0.0, total_duration = 0.0, last_updated_at = ? WHERE watch_completed = 1 AND last_updated_at <= ? AND sync_status != 'PENDING'").use { stmt ->
          stmt.bindLong(1, first)
          stmt.bindLong(2, second)
          stmt.step()
        }
        Unit
      }
      8 -> {
        // Same reset as selector 7, but for rows with a completed audio listen and their
        // listen_progress.
        p1.prepare("UPDATE brirarix_histories SET listen_progress = 0.0, total_duration = 0.0, last_updated_at = ? WHERE audio_listen_completed = 1 AND last_updated_at <= ? AND sync_status != 'PENDING'").use { stmt ->
          stmt.bindLong(1, first)
          stmt.bindLong(2, second)
          stmt.step()
        }
        Unit
      }
      else -> {
        // Returns the number of deleted rows.
        p1.prepare("DELETE FROM bookmarks WHERE lastUpdatedAt BETWEEN ? AND ?").use { stmt ->
          stmt.bindLong(1, first)
          stmt.bindLong(2, second)
          stmt.step()
          // Read inside use and after step, so the count reflects this delete.
          CommonUtils.getTotalChangedRows(p1)
        }
      }
    }
  }
}
