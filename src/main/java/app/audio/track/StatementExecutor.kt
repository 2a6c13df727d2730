/*
 * Runs one write statement with text args and then one Long, and returns the changed-row count
 * read after the step.
 */
package app.audio.track

import androidx.room.util.getTotalChangedRows
import androidx.sqlite.SQLiteConnection as SqlConnection

class StatementExecutor(
    val sql: String,
    val args: List<String>,
    val season: Int,
    val value: Long,
) : (SqlConnection) -> Int {

    override fun invoke(connection: SqlConnection): Int {
        return connection.prepare(sql).use { statement ->
            args.forEachIndexed { index, value ->
                statement.bindText(index + 1, value)
            }
            // With two args and season 2, value lands at index 3.
            statement.bindLong(season + 1, value)
            statement.step()
            getTotalChangedRows(connection)
        }
    }
}
