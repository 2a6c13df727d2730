/*
 * Appends an IN list's placeholders ("?,?,?") to an SQL text (HistoryDao's audio-or-id lookup).
 */
package app.text

import androidx.room.util.appendPlaceholders

object Placeholders {
    @JvmStatic
    fun append(builder: StringBuilder, count: Int) {
        appendPlaceholders(builder, count)
    }
}
