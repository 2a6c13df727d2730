/*
 * The row reader of an IN query over one text column (ListenedStatusRepository's listened ids,
 * kind 11, and listened audio urls, kind 13): binds [args] in order to the query's placeholders
 * and gives the first column of each row, in the order the rows come.
 */
package app.database

import androidx.sqlite.SQLiteConnection

class ArticleLambda(
    private val sql: String,
    private val args: List<String>,
    private val kind: Int,
) : (SQLiteConnection) -> List<String> {

    override fun invoke(connection: SQLiteConnection): List<String> {
        val statement = connection.prepare(sql)
        try {
            args.forEachIndexed { index, arg -> statement.bindText(index + 1, arg) }
            val rows = ArrayList<String>()
            while (statement.step()) rows.add(statement.getText(0))
            return rows
        } finally {
            statement.close()
        }
    }
}
