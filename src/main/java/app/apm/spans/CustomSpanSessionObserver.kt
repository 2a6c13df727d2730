/*
 * Keeps stored custom span rows tied to sessions. When a new session starts, rows from the current
 * app launch that have no session are assigned to it and the session counters are increased. The
 * table is then trimmed to a per-session limit and a whole-store limit, and unassigned rows of
 * other launches are deleted. releaseResources stops listening to session changes and clears the
 * whole table. Each database step runs inside runCatching, so a failure is logged, counts as zero
 * rows, and does not stop the later steps.
 */
package app.apm.spans

import android.content.ContentValues
import app.prefs2.ApmConfig
import app.apm.SelraLixPrefs
import apmprefs.SelraLixPrefsImpl
import executors.AppComponent
import logging.Logger2
import logutils.logError
import session.store.DatabaseLock
import sessionapi.RunningSession
import sessioncache.getSessionCache
import fragment.cache.SessionCacheModel
import app.holder4.SessionHandler
import app.holder4.SessionListener
import app.spans.SpanDatabase
import app.buildqueue.PaywallMapper
import java.util.concurrent.ThreadPoolExecutor

class CustomSpanSessionObserver(
    private val configProvider: SelraLixPrefs,
    apmConfigProvider: ApmConfig,
    sessionHandler: SessionHandler,
    private val cacheHandler: SpanDatabase,
    private val metaDataCacheHandler: DatabaseLock,
    validator: PaywallMapper,
    private val logger: Logger2,
) : SessionListener {

    private val executor: ThreadPoolExecutor = AppComponent.getInstance().executor


    /**
     * The unregister and the delete are separate runCatching blocks, so the table is still cleared
     * when removing the observer fails. The delete has no where clause and removes rows of every
     * session.
     */
    fun releaseResources() {
        runCatching {
            getSessionCache().observers.remove(this@CustomSpanSessionObserver)
        }.onFailure { throwable ->
            logError(
                logger = logger,
                message = "error while unregistering custom span manager as SessionObserver",
                throwable = throwable
            )
        }

        runCatching {
            cacheHandler.database.execSQL("DELETE FROM apm_custom_spans")
        }.onFailure { throwable ->
            cacheHandler.logError(
                errorTitle = "drop Custom Spans Without Sessions",
                throwable = throwable
            )
        }
    }

    override fun onNewSessionStarted(
        runningSession: RunningSession,
        previousSession: RunningSession?
    ) {
        // The cast throws ClassCastException for any other RunningSession type, and it lets id be
        // read below.
        runningSession as SessionCacheModel
        val sessionId = runningSession.id
        // The value of lazyDatabase is bound as the app launch id in both the assignment and the
        // final cleanup.
        val appLaunchId = cacheHandler.lazyDatabase
        // Attach spans of the current app launch that have no session yet to the new session
        val changed = runCatching {
            val values = ContentValues()
            values.put("apm_session_id", sessionId)
            cacheHandler.database.update(
                table = "apm_custom_spans",
                values = values,
                whereClause = "apm_session_id IS NULL AND apm_custom_spans.app_launch_id = ?",
                whereArgs = arrayOf(appLaunchId.value)
            )
        }.onFailure { throwable ->
            cacheHandler.logError(
                errorTitle = "migrate custom spans",
                throwable = throwable
            )
        }.getOrDefault(0)

        // A failed update yields 0, so counting and trimming happen only when rows were actually
        // assigned.
        if (changed > 0) {
            val parsedSessionId = sessionId.toLong()
            // Adds the number of rows moved to the session's total count.
            metaDataCacheHandler.incrementCount(
                increment = changed,
                cacheKey = parsedSessionId.toString(),
                columnName = "custom_spans_total_count"
            )
            // Throws ClassCastException for any other SelraLixPrefs implementation.
            val prefs = configProvider as SelraLixPrefsImpl
            val duration = prefs.duration
            // The value is truncated to Int and bound as the LIMIT of the subquery below.
            val weatherInterval = duration.scaleDuration(prefs.requestLimit).toInt()
            // Keep only the newest spans of this session
            val rowsRemoved = runCatching {
                // Rows with the highest ids are kept. With 120 rows in the session and a limit of
                // 100, the subquery returns the newest 100 ids and the 20 oldest rows are deleted.
                cacheHandler.database.delete(
                    table = "apm_custom_spans",
                    whereClause = "apm_session_id = ? AND id NOT IN (SELECT id FROM apm_custom_spans WHERE apm_session_id = ? ORDER BY id DESC LIMIT ?)",
                    whereArgs = arrayOf(parsedSessionId.toString(), parsedSessionId.toString(), weatherInterval.toString())
                )
            }
                .onFailure { throwable ->
                    cacheHandler.logError(
                        errorTitle = "trim custom spans to session limit",
                        throwable = throwable
                    )
                }
                .getOrElse { 0 }
            if (rowsRemoved > 0) {
                metaDataCacheHandler.incrementCount(
                    increment = rowsRemoved,
                    cacheKey = parsedSessionId.toString(),
                    columnName = "custom_spans_dropped_count"
                )
                logger.logTrace("Trimmed $rowsRemoved custom spans from session $parsedSessionId")
            }

            // This limit counts rows of all sessions and rows with no session together.
            val activityLimit = duration.scaleDuration(prefs.storeLimit).toInt()
            // Keep only the newest spans of the whole store
            val totalRemoved = runCatching {
                cacheHandler.database.delete(
                    table = "apm_custom_spans",
                    whereClause = "id NOT IN (SELECT id FROM apm_custom_spans ORDER BY id DESC LIMIT ?)",
                    whereArgs = arrayOf(activityLimit.toString())
                )
            }
                .onFailure { throwable ->
                    cacheHandler.logError(
                        errorTitle = "trim custom spans to store limit",
                        throwable = throwable
                    )
                }
                .getOrElse { 0 }
            // Rows removed by the store-wide trim are only logged, not added to any session's
            // dropped count.
            if (totalRemoved > 0) {
                logger.logTrace("Trimmed $totalRemoved custom spans from store")
            }
        }


        // Runs whether or not any rows were assigned. Rows of the current launch that still have
        // no session are kept, and rows whose app_launch_id is NULL do not match the != test in
        // SQL, so they also stay.
        runCatching {
            cacheHandler.database.delete(
                table = "apm_custom_spans",
                whereClause = "apm_session_id IS NULL AND app_launch_id != ?",
                whereArgs = arrayOf(appLaunchId.value)
            )
        }.onFailure { throwable ->
            cacheHandler.logError(
                errorTitle = "drop Custom Spans Without Sessions",
                throwable = throwable
            )
        }
    }
}
