/*
 * Runs one prepared SQL statement on a connection passed in at call time. It binds the stored text
 * arguments in order and either steps once for a write or steps through every row to build a list.
 * The statement is opened and closed inside `use`, so it is released even if binding or stepping
 * throws. The selector chooses whether a constant long goes into parameter 1 before the text
 * values, and whether rows are read back.
 */
package app.dispatch3

import app.content.cache.MigratedCompletedContent
import app.sql.SqlConnection
import app.sql.SqlStatement
import app.util2.CursorUtil

/**
 * Runs [sql] on a connection and binds [args] as text. The [selector] decides whether a leading
 * long is bound first and whether rows are read back.
 */
class BulkStatementRunner(
    private val selector: Int,
    private val sql: String,
    private val args: ArrayList<String>,
) : (SqlConnection) -> Any {
    /**
     * Selectors 0, 4, 5, 7 and 8 take one slot for a constant long, so the text arguments start at
     * index 2. Selectors 1, 2, 3 and any unknown value bind text from index 1 and return Unit.
     * Selectors 6 and 9 return lists. For example, selector 4 with args ["a", "b"] binds 1L at 1,
     * "a" at 2 and "b" at 3.
     */
    override operator fun invoke(connection: SqlConnection): Any = when (selector) {
        0 -> connection.prepare(sql).use { statement ->
            statement.bindLong(1, 8L)
            bindAll(statement, 2)
            statement.step()
            Unit
        }
        1 -> connection.prepare(sql).use { statement ->
            bindAll(statement, 1)
            statement.step()
            Unit
        }
        2 -> connection.prepare(sql).use { statement ->
            bindAll(statement, 1)
            statement.step()
            Unit
        }
        3 -> connection.prepare(sql).use { statement ->
            bindAll(statement, 1)
            statement.step()
            Unit
        }
        4 -> connection.prepare(sql).use { statement ->
            statement.bindLong(1, 1L)
            bindAll(statement, 2)
            statement.step()
            Unit
        }
        5 -> connection.prepare(sql).use { statement ->
            statement.bindLong(1, 1L)
            bindAll(statement, 2)
            statement.step()
            Unit
        }
        6 -> connection.prepare(sql).use { statement ->
            bindAll(statement, 1)
            // Both column indices are looked up by name once, before the loop, so each row is read
            // by index.
            val idIndex = CursorUtil.getColumnIndex(statement, "teg_id")
            val timeIndex = CursorUtil.getColumnIndex(statement, "lastUpdatedAt")
            buildList {
                // The loop ends when step reports no further row, so an empty result set yields an
                // empty list.
                while (statement.step()) {
                    val id = statement.getText(idIndex)
                    val time = statement.getLong(timeIndex)
                    add(MigratedCompletedContent(id, time))
                }
            }
        }
        7 -> connection.prepare(sql).use { statement ->
            statement.bindLong(1, 1L)
            bindAll(statement, 2)
            statement.step()
            Unit
        }
        8 -> connection.prepare(sql).use { statement ->
            statement.bindLong(1, 1L)
            bindAll(statement, 2)
            statement.step()
            Unit
        }
        9 -> connection.prepare(sql).use { statement ->
            bindAll(statement, 1)
            buildList {
                while (statement.step()) {
                    // Only the first column of each row is read, as text.
                    add(statement.getText(0))
                }
            }
        }
        else -> connection.prepare(sql).use { statement ->
            bindAll(statement, 1)
            statement.step()
            Unit
        }
    }

    /**
     * Binds arg i at index start + i. With start 2 and three args, the values go to 2, 3 and 4, so
     * the SQL must have exactly that many placeholders after the fixed ones.
     */
    private fun bindAll(statement: SqlStatement, start: Int) {
        args.forEachIndexed { index, value ->
            statement.bindText(start + index, value)
        }
    }
}
