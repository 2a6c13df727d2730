/*
 * Ends an SQL text whose last part is an IN list: one placeholder for each of the values, then the
 * rest of the text (HistoryDao's id lookups).
 */
package app.collections

import androidx.room.util.appendPlaceholders

object QueryStrings {
    @JvmStatic
    fun appendPlaceholders(values: Collection<*>, builder: StringBuilder, suffix: String, label: String): String {
        appendPlaceholders(builder, values.size)
        return builder.append(suffix).toString()
    }
}
