/*
 * Loads the Compose spans recorded for one session from a local table. Database or parsing
 * failures are logged and reported, and the caller gets an empty list.
 */
package app.spans

import android.database.Cursor
import app.common.AppConfigurations
import app.cursor.CursorListParser
import app.diagnostics.BelmetorDiagnosticsDatabase
import app.diagnostics.util.AppHelpers
import app.diagnostics.util.DatabaseManager
import app.features.SessionMetaDataCache
import app.util.Logger2
import app.dispatch12.MultiHandler

/**
 * query all Compose spans belonging to a session
 */
class ComposeSpansRepository(
    val composeSpansCacheHandler: MultiHandler,
    val metaDataCacheHandler: SessionMetaDataCache,
    configurations: AppConfigurations,
    logger: Logger2
) {
    fun loadSpans(sessionId: String): List<*> =
        runCatching {
            val db: BelmetorDiagnosticsDatabase =
                (composeSpansCacheHandler.databaseManager as DatabaseManager).openDatabase()
            // The session id is bound to the placeholder rather than placed in the SQL text.
            val cursor: Cursor? = db.queryRows(
                "apm_compose_spans",
                null,
                "session_id = ?",
                arrayOf(sessionId),
                null
            )
            // The cursor is closed even when parsing throws; a null cursor is handed to the parser
            // as is.
            try {
                (composeSpansCacheHandler.cursorParser as CursorListParser).parseCursor(cursor)
            } finally {
                cursor?.close()
            }
        }.onFailure { error ->
            Logger2.e("ComposeSpans Database error", error)
            // runCatching catches every Throwable here, including failed casts of the handler's
            // members.
            AppHelpers.reportNonFatalError("ComposeSpans Database error", 0, error)
        }.getOrNull() as List<*>? ?: emptyList<Any?>()
}
