/*
 * Runs one fixed write statement on a SQLite connection, chosen by operation, with firstArg and
 * secondArg bound as its two parameters. Cases 0 to 2 update progress rows, case 3 deletes
 * bookmarks in a time window and returns the count, the rest set one download_request column by
 * id.
 */
package app.content3

import androidx.room.util.getTotalChangedRows
import androidx.sqlite.SQLiteConnection as SqlConnection

// operation selects which statement runs; firstArg and secondArg are bound to its two parameters in order.
class SqlUpdateAction(val operation: Int, val firstArg: Long, val secondArg: Long) : (SqlConnection) -> Any {
    /**
     * The when is the function's value: Unit from every branch except 3, which yields an Int.
     */
    override fun invoke(db: SqlConnection) = when (operation) {
        0 -> {
            db.prepare("UPDATE audio_track_item SET last_playback_position = ?, updated_at = ? WHERE is_active = 1").use {
                it.bindLong(1, firstArg)
                it.bindLong(2, secondArg)
                it.step()
            }
            Unit
        }
        1 -> {
            // Only finished rows last updated at or before secondArg are reset and stamped with
            // firstArg: with 2000 and 1000, a row at 900 is cleared, one at 1500 is left.
            db.prepare("UPDATE brirarix_histories SET watch_progress = 0.0, total_duration = 0.0, last_updated_at = ? WHERE watch_completed = 1 AND last_updated_at <= ?").use {
                it.bindLong(1, firstArg)
                it.bindLong(2, secondArg)
                it.step()
            }
            Unit
        }
        2 -> {
            db.prepare("UPDATE brirarix_histories SET listen_progress = 0.0, total_duration = 0.0, last_updated_at = ? WHERE audio_listen_completed = 1 AND last_updated_at <= ?").use {
                it.bindLong(1, firstArg)
                it.bindLong(2, secondArg)
                it.step()
            }
            Unit
        }
        3 -> {
            // Returns the number of deleted rows
            db.prepare("DELETE FROM bookmarks WHERE lastUpdatedAt BETWEEN ? AND ?").use {
                it.bindLong(1, firstArg)
                it.bindLong(2, secondArg)
                it.step()
                // Read right after step() on this connection, so the count belongs to this DELETE.
                getTotalChangedRows(db)
            }
        }
        4 -> {
            // From here on firstArg is the new value and secondArg the row id; an unknown id
            // updates nothing.
            db.prepare("UPDATE download_request SET to_queue_next_attempt_at = ? WHERE id = ?").use {
                it.bindLong(1, firstArg)
                it.bindLong(2, secondArg)
                it.step()
            }
            Unit
        }
        5 -> {
            db.prepare("UPDATE download_request SET updated_at = ?  WHERE id = ?").use {
                it.bindLong(1, firstArg)
                it.bindLong(2, secondArg)
                it.step()
            }
            Unit
        }
        6 -> {
            db.prepare("UPDATE download_request SET prefetch_duration = ? WHERE id = ?").use {
                it.bindLong(1, firstArg)
                it.bindLong(2, secondArg)
                it.step()
            }
            Unit
        }
        7 -> {
            db.prepare("UPDATE download_request SET started_at = ? WHERE id = ?").use {
                it.bindLong(1, firstArg)
                it.bindLong(2, secondArg)
                it.step()
            }
            Unit
        }
        8 -> {
            db.prepare("UPDATE download_request SET unzip_duration = ? WHERE id = ?").use {
                it.bindLong(1, firstArg)
                it.bindLong(2, secondArg)
                it.step()
            }
            Unit
        }
        else -> {
            db.prepare("UPDATE download_request SET metadata_load_duration = ? WHERE id = ?").use {
                it.bindLong(1, firstArg)
                it.bindLong(2, secondArg)
                it.step()
            }
            Unit
        }
    }
}
