/*
 * Runs one prepared SQL statement on a connection, with the variant number choosing how parameters
 * are bound and what comes back. Every branch prepares the statement, binds each string in args as
 * text in order, steps it, and closes it in a finally block even when binding or stepping throws.
 * Some variants first bind a fixed long at index 1 and shift the text parameters to start at 2.
 * Variants 3 and 6 read every result row into a list, and all others step once and return Unit.
 */
package app.continuation

import app.db.entity.MigratedCompletedContent

/**
 * The sql is expected to hold as many placeholders as the chosen variant binds: args.size, or
 * args.size + 1 for variants 1, 2, 4, 5 and 8.
 */
class ArgsStatementRunner(
    private val variant: Int,
    private val sql: String,
    private val args: ArrayList<String>,
) : (app.db.sql.SqlConnection) -> Any {

    /**
     * The when result is the return value, so the caller has to cast Any to Unit,
     * ArrayList<MigratedCompletedContent> or ArrayList<String> to match the variant it passed.
     */
    override fun invoke(connection: app.db.sql.SqlConnection): Any =
        when (variant) {
            0 -> {
                val statement = connection.prepare(sql)
                try {
                    // Parameter indexes are 1-based, so args ["a", "b"] bind "a" at 1 and "b" at
                    // 2.
                    var i = 1
                    for (arg in args) {
                        statement.bindText(i, arg)
                        i++
                    }
                    // Only one step is taken, so the statement runs for its effect and any rows it
                    // yields are not read.
                    statement.step()
                } finally {
                    statement.close()
                }
                Unit
            }
            1 -> {
                val statement = connection.prepare(sql)
                try {
                    // The long 1 takes index 1, so args bind from index 2; with args ["a"] the
                    // statement sees 1 and then "a".
                    statement.bindLong(1, 1L)
                    var i = 2
                    for (arg in args) {
                        statement.bindText(i, arg)
                        i++
                    }
                    statement.step()
                } finally {
                    statement.close()
                }
                Unit
            }
            2 -> {
                val statement = connection.prepare(sql)
                try {
                    statement.bindLong(1, 1L)
                    var i = 2
                    for (arg in args) {
                        statement.bindText(i, arg)
                        i++
                    }
                    statement.step()
                } finally {
                    statement.close()
                }
                Unit
            }
            3 -> {
                val statement = connection.prepare(sql)
                try {
                    var i = 1
                    for (arg in args) {
                        statement.bindText(i, arg)
                        i++
                    }
                    // Column positions are looked up by name once before the loop, so the order of
                    // the select list does not matter for these two columns.
                    val columnIndex = app.db.util.CursorUtil.columnIndex(statement, "teg_id")
                    val columnIndex2 = app.db.util.CursorUtil.columnIndex(statement, "lastUpdatedAt")
                    val arrayList = ArrayList<MigratedCompletedContent>()
                    // Each step that returns true yields one row; an empty result gives an empty
                    // list, not null.
                    while (statement.step()) {
                        arrayList.add(MigratedCompletedContent(statement.getText(columnIndex), statement.getLong(columnIndex2)))
                    }
                    arrayList
                } finally {
                    statement.close()
                }
            }
            4 -> {
                val statement = connection.prepare(sql)
                try {
                    statement.bindLong(1, 1L)
                    var i = 2
                    for (arg in args) {
                        statement.bindText(i, arg)
                        i++
                    }
                    statement.step()
                } finally {
                    statement.close()
                }
                Unit
            }
            5 -> {
                val statement = connection.prepare(sql)
                try {
                    statement.bindLong(1, 1L)
                    var i = 2
                    for (arg in args) {
                        statement.bindText(i, arg)
                        i++
                    }
                    statement.step()
                } finally {
                    statement.close()
                }
                Unit
            }
            6 -> {
                val statement = connection.prepare(sql)
                try {
                    var i = 1
                    for (arg in args) {
                        statement.bindText(i, arg)
                        i++
                    }
                    val arrayList = ArrayList<String>()
                    while (statement.step()) {
                        // Reads the first result column of each row by position, whatever its
                        // name.
                        arrayList.add(statement.getText(0))
                    }
                    arrayList
                } finally {
                    statement.close()
                }
            }
            7 -> {
                val statement = connection.prepare(sql)
                try {
                    var i = 1
                    for (arg in args) {
                        statement.bindText(i, arg)
                        i++
                    }
                    statement.step()
                } finally {
                    statement.close()
                }
                Unit
            }
            8 -> {
                val statement = connection.prepare(sql)
                try {
                    // Same layout as variant 1, except that the leading long is 8.
                    statement.bindLong(1, 8L)
                    var i = 2
                    for (arg in args) {
                        statement.bindText(i, arg)
                        i++
                    }
                    statement.step()
                } finally {
                    statement.close()
                }
                Unit
            }
            9 -> {
                val statement = connection.prepare(sql)
                try {
                    var i = 1
                    for (arg in args) {
                        statement.bindText(i, arg)
                        i++
                    }
                    statement.step()
                } finally {
                    statement.close()
                }
                Unit
            }
            else -> {
                // Any variant number not matched above binds and steps exactly like variant 0.
                val statement = connection.prepare(sql)
                try {
                    var i = 1
                    for (arg in args) {
                        statement.bindText(i, arg)
                        i++
                    }
                    statement.step()
                } finally {
                    statement.close()
                }
                Unit
            }
        }
}
