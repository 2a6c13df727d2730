/*
 * Holds the diagnostics store fetched once at construction, for trace queries.
 */
package app.trace5

import app.feedback.DiagnosticsStore

internal class TracesDbHelper {
    private val database = DiagnosticsStore.getInstance()

    fun getDatabase() = database
}
