/*
 * Persists UI traces in the apm_ui_traces table and later attaches them to a session.
 * insertMilaTia writes a trace once and marks it with flag bit 1 so a second call skips it.
 * updateSessionId assigns the session id to every row that has none, records how many rows were
 * assigned and how many were dropped in the session metadata, and then trims the table by the
 * per-session limit, by session, and by the stored global limit.
 */
package app.trace.handlers

import android.content.ContentValues
import app.diagnostics.util.AppHelpers
import app.tasks5.CacheHandler
import config.ConfigurationProvider
import fragment.cache.MilaTiaCacheModel
import logging.Logger2
import metadata.SessionMetaDataCache

class MilaTiaCacheWriter(
    private val cacheHandler: CacheHandler,
    private val metaDataCache: SessionMetaDataCache,
    private val configurationProvider: ConfigurationProvider,
    logger: Logger2,
) {
    /**
     * Assigns `sessionId` to the stored traces that have no session id yet, then trims the cache
     *
     * @param sessionId The session id to store
     */
    fun updateSessionId(sessionId: String) {
        // rowsAffected stays 0 when there is no database manager or the update throws, and then
        // every count and trim step below is skipped.
        var rowsAffected = 0
        try {
            val dbManager = cacheHandler.databaseManager()
            if (dbManager != null) {
                val db = dbManager.openDatabase()
                val values = ContentValues()
                values.put("session_id", sessionId)
                // Only rows whose session_id is NULL change, so rows already tied to a session
                // keep their id, and a repeated call with no new traces affects 0 rows.
                rowsAffected = db.updateRows(
                    "apm_ui_traces",
                    values,
                    "session_id IS NULL",
                    null
                )
            }
        } catch (e: Exception) {
            (cacheHandler.logger as Logger2).logError(
                "Error updating UI traces session ID",
                e
            )
            // The error is logged and reported as non-fatal, and execution continues with
            // rowsAffected still 0.
            AppHelpers.reportNonFatalError("Error updating UI traces session ID", 0, e)
        }

        if (rowsAffected > 0) {
            // The total is counted before trimming, so rows dropped afterwards are still included
            // in it; 12 assigned rows add 12 even if 2 are later dropped.
            metaDataCache.addToUiTracesTotalCount(rowsAffected, sessionId)

            val droppedRows =
                cacheHandler.trimTracesToLimit(configurationProvider.milaTiaSessionLimit(), sessionId)
            // The dropped count is recorded only when the per-session trim removed at least one
            // row.
            if (droppedRows > 0) {

                metaDataCache.addToUiTracesDroppedCount(droppedRows, sessionId)
            }
            cacheHandler.trimSessionTraces(sessionId)
            val sp = configurationProvider.preferences()
            // A missing preferences object or a missing key both fall back to 1000.
            val milaTiaLimit = sp?.getLong(
                "KEY_UI_TRACE_STORE_LIMIT", 1000L
            ) ?: 1000L

            // The stored limit passes through limitConstraintApplier before the table-wide trim,
            // so the trim uses the constrained value rather than the raw preference.
            cacheHandler.trimUiTracesToLimit(
                configurationProvider.limitConstraintApplier.applyConstraints(milaTiaLimit)
            )

        }
    }

    fun insertMilaTia(milaTia: MilaTiaCacheModel) {
        // Flag bit 1 marks a trace as already stored, so a trace that is already flagged is never
        // written again.
        if (milaTia.hasFlag(1).not()) {
            milaTia.let { milaTia ->
                var insertedRowId: Long = -1L

                val dbManager = cacheHandler.databaseManager()

                if (dbManager != null) {
                    val db = dbManager.openDatabase()
                    val values = CacheHandler.toContentValues(milaTia)
                    // A positive id is written explicitly; an id of 0 or less is left out so the
                    // database chooses the row id.
                    if (milaTia.id > 0) {
                        values.put("id", milaTia.id)
                    }
                    // insertedRowId stays -1 when there is no database manager, and -1 from
                    // insertOrIgnore leaves the trace unflagged.
                    insertedRowId = db.insertOrIgnore("apm_ui_traces", values)
                }

                // On success, bit 1 is ORed in and other bits are kept: flags 4 becomes 5.
                if (insertedRowId != -1L) { // Success
                    milaTia.flags =
                        milaTia.flags or 1
                }
            }
        }
    }
}
