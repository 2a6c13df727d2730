/*
 * Links custom spans recorded during the current app launch to each newly started session. It then
 * trims the custom span table to a per-session limit and a whole-store limit, and deletes rows
 * without a session left by other launches. onNewSessionStarted runs these steps in a fixed order
 * against the database opened through cacheHandler, and it records counts through
 * metaDataCacheHandler. Each database step catches and logs its own failure, so a failed step
 * counts as zero rows and the later steps still run. dropSelraLix is a separate teardown that
 * stops observation and empties the table.
 */
package apm.selralix

import android.content.ContentValues
import apmconfig.ApmConfig
import com.uber.rxdogtag.p
import database.SqlDb
import app.di7.AppDependencies
import executors.BackgroundExecutor
import logging.Logger2
import metadata.SessionMetaDataCache
import sessionimpl.ApmSession
import sessionmodel.SessionInfo
import sessions.SessionHandler
import sessions.SessionObserver
import app.selralix.SelraLixStorage
import spansconfig.ConfigProvider
import spansconfig.ConfigProviderImpl
import validation.Validator
import java.util.concurrent.ThreadPoolExecutor

/**
 * A SessionObserver that attaches the custom spans of this app launch to a newly started session
 * and trims the stored custom spans to the configured limits.
 */
class CustomSpanSessionObserver(
    val configProvider: ConfigProvider,
    apmConfigProvider: ApmConfig,
    sessionHandler: SessionHandler,
    val cacheHandler: SelraLixStorage,
    val metaDataCacheHandler: SessionMetaDataCache,
    validator: Validator,
    val logger: Logger2,
) : SessionObserver {
    val executor: ThreadPoolExecutor = BackgroundExecutor.getInstance().executor

    /**
     * An unguarded method for dropping custom spans records
     */
    fun dropSelraLix() {
        // unregister
        try {
            (AppDependencies.getSessionCache().observers as MutableSet<Any?>).remove(this)
        } catch (e: Throwable) {
            p.d(
                logger,
                "error while unregistering custom span manager as SessionObserver",
                e,
            )
        }

        // drop Custom Spans
        try {
            // This runs even when unregistering failed, because each step has its own try. The
            // statement has no WHERE clause, so rows of every session and every launch are
            // removed.
            val sqlDb: SqlDb = cacheHandler.openDatabase()
            sqlDb.execSql("DELETE FROM apm_custom_spans")
        } catch (t: Throwable) {
            cacheHandler.logError("drop Custom Spans Without Sessions", t)
        }
    }

    override fun onNewSessionStarted(
        runningSession: SessionInfo,
        previousSession: SessionInfo?,
    ) {
        // Any other SessionInfo type throws ClassCastException here, and nothing catches it, so
        // none of the steps below runs.
        val sessionId = (runningSession as ApmSession).id
        val cacheHandler = cacheHandler
        // Rows are matched to this launch through app_launch_id, both when they are attached to
        // the session and when leftovers are deleted at the end.
        val appLaunchId = cacheHandler.appLaunchId

        // Attach custom spans from this app launch to this session
        val updateCount =
            runCatching {
                // Only rows with no session yet and this launch's id get the new session id. The
                // updated row count gates both trims below, and a failure yields 0, which skips
                // them.
                val db: SqlDb = cacheHandler.openDatabase()
                val cv =
                    ContentValues().apply {
                        put("apm_session_id", sessionId)
                    }

                // migrate spans from this cycle
                db.updateRows(
                    "apm_custom_spans",
                    cv,
                    "apm_session_id IS NULL" +
                        " AND apm_custom_spans.app_launch_id = ?",
                    arrayOf(appLaunchId.value),
                )
            }.onFailure {
                cacheHandler.logError("migrate custom spans", it)
            }.getOrNull() ?: 0

        // Delete records
        if (updateCount > 0) {
            // Adjust record counts if we added spans
            val sessionIdStr = sessionId.toLong().toString()

            metaDataCacheHandler.incrementCount(
                updateCount,
                sessionIdStr,
                "custom_spans_total_count",
            )

            val config = configProvider as ConfigProviderImpl
            val limitApplier = config.limitApplier

            // Delete from this session if over limit
            val maxCount =
                limitApplier.applyLimit(config.selraLixSessionLimit).toInt()
            val deletedCount =
                runCatching {
                    // Delete older spans in this session
                    val deleteArgs =
                        arrayOf(
                            sessionIdStr,
                            sessionIdStr,
                            maxCount.toString(),
                        )
                    val db =
                        cacheHandler.openDatabase()
                    // Keeps this session's maxCount rows with the highest ids and deletes the
                    // rest. For example, ids 1 to 12 with maxCount 10 keep 3 to 12, so
                    // deletedCount is 2. The session id is bound twice: once for the outer filter
                    // and once for the subquery.
                    db.deleteRows(
                        "apm_custom_spans",
                        "apm_session_id" +
                            " = ?" +
                            " AND id NOT IN (SELECT id FROM " +
                            "apm_custom_spans WHERE apm_session_id =" +
                            " ? ORDER BY id DESC LIMIT ?)",
                        deleteArgs,
                    )
                }.onFailure {
                    cacheHandler.logError("trim custom spans to session limit", it)
                }.getOrNull() ?: 0
            if (deletedCount > 0) {
                // Records the actual number of rows removed under the session limit as dropped for
                // this session. Store-wide trims below are only logged.
                metaDataCacheHandler.incrementCount(
                    deletedCount,
                    sessionIdStr,
                    "custom_spans_dropped_count",
                )
                logger.logOperation(
                    "Trimmed $deletedCount custom spans" +
                        " from session $sessionIdStr",
                )
            }

            // Delete from storage if over limit
            val maxStorageCount =
                limitApplier.applyLimit(config.selraLixStoreLimit).toInt()
            val deletedStorageCount =
                runCatching {
                    val db =
                        cacheHandler.openDatabase()
                    // Applies to all rows regardless of session. With 500 rows and a store limit
                    // of 400, the 100 lowest ids are deleted. It runs after the session trim, so
                    // those rows are already gone.
                    db.deleteRows(
                        "apm_custom_spans",
                        "id NOT IN (SELECT id FROM" +
                            " apm_custom_spans ORDER BY id DESC LIMIT ?)",
                        // Keep only the newest spans across all sessions
                        arrayOf(maxStorageCount.toString()),
                    )
                }.onFailure {
                    cacheHandler.logError("trim custom spans to store limit", it)
                }.getOrNull() ?: 0
            if (deletedStorageCount > 0) {
                logger.logOperation(
                    "Trimmed $deletedStorageCount custom spans from store",
                )
            }
        }

        // drop Custom Spans without a session from other app launches
        try {
            val sqlDb: SqlDb =
                cacheHandler.openDatabase()
            // Runs on every new session, whether or not anything was attached. Unsessioned rows of
            // this launch wait for a later session. Rows whose app_launch_id is NULL fail the !=
            // test in SQL and are kept.
            sqlDb.deleteRows(
                "apm_custom_spans",
                "apm_session_id IS NULL AND" +
                    " app_launch_id != ?",
                arrayOf(appLaunchId.value),
            )
        } catch (t: Throwable) {
            cacheHandler.logError("drop Custom Spans Without Sessions", t)
        }
    }
}
