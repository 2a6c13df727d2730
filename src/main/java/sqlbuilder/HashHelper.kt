/*
 * Finishes the SQL of a query whose IN list has one bound value per key: it appends one "?" a key
 * (comma-separated) and the closing text to the builder that holds the query's start, and gives
 * the text, or the statement prepared from it on a connection. The last text argument names the
 * result in the callers' checks and changes nothing.
 */
package sqlbuilder

import androidx.room.util.appendPlaceholders
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement

object HashHelper {

    fun buildPlaceholderQuery(keys: Collection<*>, builder: StringBuilder, suffix: String, resultName: String): String =
        buildPlaceholderQuery(keys.size, builder, suffix, resultName)

    fun buildPlaceholderQuery(count: Int, builder: StringBuilder, suffix: String, resultName: String): String {
        appendPlaceholders(builder, count)
        builder.append(suffix)
        return builder.toString()
    }

    fun prepare(builder: StringBuilder, count: Int, suffix: String, resultName: String, connection: SQLiteConnection): SQLiteStatement =
        connection.prepare(buildPlaceholderQuery(count, builder, suffix, resultName))
}
