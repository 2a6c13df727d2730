/*
 * Hands out the diagnostics database through the held DatabaseManager and funnels database
 * failures to one place, so callers open the database, run their query and pass any thrown error
 * back to logError.
 */
package app.flow4

import app.bugs.BugStore
import app.diagnostics.DiagnosticsDatabase
import app.diagnostics.util.AppHelpers
import app.tasks.ContentValuesMapper
import database.DatabaseManager
import logging.Logger2

internal class AppFlowStore(
    val databaseManager: DatabaseManager,
    logger: Logger2,
    appFlowContentValuesMapper: ContentValuesMapper,
    attributeContentValuesMapper: ContentValuesMapper,
    parser: BugStore
) {
    private val parser: BugStore

    init {
        this.parser = parser
    }

    fun openDatabase(): DiagnosticsDatabase {
        return databaseManager.openDatabase()
    }

    fun logError(message: String, throwable: Throwable) {
        // One prefixed text feeds both the log and the non-fatal report.
        val errorMessage = "APM app flow database error : $message"
        Logger2.e(errorMessage, throwable)
        AppHelpers.reportNonFatalError(
            errorMessage,
            0,
            throwable
        )
    }
}
