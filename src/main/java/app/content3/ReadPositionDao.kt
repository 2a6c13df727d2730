package app.content3

import app.continuation.EntityInsertAdapter
import androidx.room.util.performSuspending
import androidx.room.RoomDatabase as AppDatabase2

class ReadPositionDao(val database: AppDatabase2) {

    /**
     * Created once with the DAO and shared by all its callers.
     */
    val adapter = EntityInsertAdapter(25)

    /** Moves [articleId]'s kept read position to [position], now; an article with none kept stays without. */
    suspend fun updateReaderPosition(articleId: String, position: Int) {
        performSuspending(database, false, true) { connection ->
            connection.prepare("UPDATE read_positions SET position = ?, updated_at = ? WHERE teg_id = ?").use {
                it.bindLong(1, position.toLong())
                it.bindLong(2, System.currentTimeMillis())
                it.bindText(3, articleId)
                it.step()
            }
        }
    }
}
