/*
 * Opens the custom spans database through the database manager only when first needed, and sends
 * database failures to both the log and non-fatal error reporting.
 */
package app.selralix

import app.content2.DatabaseMigrations
import app.database.DatabaseManager
import app.diagnostics.util.AppHelpers
import app.lazy.LazyFactory
import app.logging.Logger2
import app.tasks.ContentValuesMapper

internal class SelraLixStorage(
    val databaseManager: DatabaseManager,
    logger: app.logging.Logger2,
    contentValuesMapper: ContentValuesMapper,
    val parser: DatabaseMigrations,
) {
    val databaseLazy = LazyFactory.create { openDatabase() }

    fun logError(message: String, throwable: Throwable) {
        // The same prefixed text goes to the log and the report, so the two can be matched.
        val errorMessage = "Custom spans database error: $message"
        Logger2.e(errorMessage, throwable)
        AppHelpers.reportNonFatalError(
            errorMessage,
            0,
            throwable
        )
    }

    fun openDatabase() = databaseManager.openDatabase()
}
