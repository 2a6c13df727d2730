/*
 * Sets an event's live start time and update time by id and returns how many rows the update
 * changed, so 0 means no event had that id.
 */
package app.continuation

class LiveStartUpdate(
    private val liveStartedAt: Long,
    private val updatedAt: Long,
    private val eventId: String,
) : (androidx.sqlite.SQLiteConnection) -> Int {

    override fun invoke(connection: androidx.sqlite.SQLiteConnection): Int {
        val statement = connection.prepare("UPDATE events SET live_started_at = ?, updated_at = ? WHERE id = ?")
        try {
            statement.bindLong(1, liveStartedAt)
            statement.bindLong(2, updatedAt)
            statement.bindText(3, eventId)
            statement.step()
            // The count is read on the same connection right after the single step, before the
            // statement is closed.
            return androidx.room.util.getTotalChangedRows(connection)
        } finally {
            statement.close()
        }
    }
}
