/*
 * Writes the state, reason, start time and completion time onto every `file_download_task` row
 * with the given URL, binding values in the order of the SQL placeholders. The `Int` fields are
 * widened to `Long` before binding. The statement is closed in `finally`, and the result is always
 * `Unit`.
 */
package app.dispatch3

import database.SqlConnection

class FileDownloadStateUpdate(
    val admState: Int,
    val reason: Int,
    val startedAt: Long,
    val completedAt: Long,
    val url: String
) : Function1<Any?, Any?> {
    override fun invoke(value: Any?): Any? {
        val connection = value as SqlConnection
        val statement = connection.prepare("UPDATE file_download_task SET adm_state = ?, adm_reason = ?, started_at = ?, completed_at = ? WHERE url = ?")
        val state = this.admState.toLong()

        try {
            statement.bindLong(1, state)
            statement.bindLong(2, this.reason.toLong())
            statement.bindLong(3, this.startedAt)
            statement.bindLong(4, this.completedAt)
            statement.bindText(5, this.url)
            statement.step()
        } finally {
            statement.close()
        }

        return Unit
    }
}
