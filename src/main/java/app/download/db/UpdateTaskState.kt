/*
 * Returns a connection callback that sets the state, reason, start time and completion time on
 * every file_download_task row whose url matches, running the UPDATE with a single step.
 */
package app.download.db

import androidx.sqlite.SQLiteConnection as SqlConnection

fun UpdateTaskState(state: Int, reason: Int, startedAt: Long, completedAt: Long, url: String): (SqlConnection) -> Unit = { con ->
    con.prepare("UPDATE file_download_task SET adm_state = ?, adm_reason = ?, started_at = ?, completed_at = ? WHERE url = ?").use { stmt ->
        stmt.bindLong(1, state.toLong())
        stmt.bindLong(2, reason.toLong())
        stmt.bindLong(3, startedAt)
        stmt.bindLong(4, completedAt)
        stmt.bindText(5, url)
        stmt.step()
    }
}
