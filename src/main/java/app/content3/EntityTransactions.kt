package app.content3

import analytics3.AnalyticsEvent
import app.bootstrap.AppUtils
import androidx.room.util.appendPlaceholders
import androidx.room.util.getColumnIndexOrThrow
import androidx.sqlite.SQLiteConnection
import app.continuation.EntityInsertAdapter
import androidx.room.RoomDatabase as AppDatabase2

class EntityTransactions(
    val db: AppDatabase2
) {
    /**
     * One adapter is created with the instance and kept for its lifetime.
     */
    val insertAdapter: EntityInsertAdapter = EntityInsertAdapter(23)

    suspend fun insertAll(list: List<*>): Unit {
        AppUtils.performTransaction(
            this.db,
            false,
            true,
            { connection -> insertAdapter.insert(connection, list) }
        )
    }

    /**
     * Unlike insertAll, this goes through performRead rather than performTransaction.
     */
    suspend fun runInTransaction(function: suspend () -> Unit): Unit {
        AppUtils.performRead(
            this.db,
            function
            )
    }

    // The follow table's other reads and writes, as the decompiled lambdas that hold them run them
    // (ui.compose.card.LocalContentDao's kinds 24 to 26, app.coroutines.SuspendTask's delete).

    /** The follow rows of [type]. */
    suspend fun loadByType(type: String): List<AnalyticsEvent> =
        AppUtils.performTransaction(db, true, false) { loadFollowsByType(it, type) }

    /** The follow rows of [type] (the same query as loadByType). */
    suspend fun loadAll(type: String): List<AnalyticsEvent> =
        AppUtils.performTransaction(db, true, false) { loadFollowsByType(it, type) }

    /** Stores [follow], replacing the row of its id. */
    suspend fun insert(follow: AnalyticsEvent) {
        AppUtils.performTransaction(db, false, true) { insertAdapter.insert(it, follow) }
    }

    suspend fun deleteById(id: String) {
        AppUtils.performTransaction(db, false, true) { connection ->
            connection.prepare("DELETE FROM follow WHERE id = ?").use {
                it.bindText(1, id)
                it.step()
            }
        }
    }

    suspend fun deleteByIds(ids: List<String>) {
        val sql = StringBuilder("DELETE FROM follow WHERE id IN (").also { appendPlaceholders(it, ids.size) }.append(")").toString()
        AppUtils.performTransaction(db, false, true) { connection ->
            connection.prepare(sql).use { statement ->
                ids.forEachIndexed { i, id -> statement.bindText(i + 1, id) }
                statement.step()
            }
        }
    }

    // A row's flag is stored as an integer; any nonzero value reads as following.
    private fun loadFollowsByType(connection: SQLiteConnection, type: String): List<AnalyticsEvent> =
        connection.prepare("SELECT * FROM follow WHERE type = ?").use { statement ->
            statement.bindText(1, type)
            val id = getColumnIndexOrThrow(statement, "id")
            val isFollowing = getColumnIndexOrThrow(statement, "isFollowing")
            val rowType = getColumnIndexOrThrow(statement, "type")
            val updatedAt = getColumnIndexOrThrow(statement, "updated_at")
            buildList {
                while (statement.step()) {
                    add(AnalyticsEvent(statement.getLong(updatedAt), statement.getText(id), statement.getText(rowType), statement.getLong(isFollowing) != 0L))
                }
            }
        }
}
