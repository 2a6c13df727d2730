/*
 * Runs when a new app session starts, tying the current launch's open app flows to it and then
 * enforcing per-session and overall row limits on apm_flow. invoke first stamps the first core
 * session id and the new session id onto unended flows. It then records total and dropped counts
 * in the session metadata cache while trimming old rows, and may register a synced-only execution
 * handler. Each database step catches, reports and swallows its own failure, so later steps still
 * run.
 */
package app.flow8

import android.content.ContentValues
import app.core8.SessionFilters
import app.core8.SessionSyncConnector
import app.coresession.CoreSessionHandlerImpl
import app.dependencies.DatabaseDependencies
import app.flow4.AppFlowManager
import app.flow4.FeatureStorage
import app.helpers3.SessionIdQuery
import app.holder4.SessionStore
import app.model.ApmSession
import reporting.ErrorReporter
import app.session5.SessionConfig
import app.sessions.RunningSession
import apm.flow.AppFlowConfig
import apm.flow.ConfigurationProvider

internal class AppFlowSessionMigrator(
    private val appFlowHandler: AppFlowManager,
    private val configurations: ConfigurationProvider,
    private val sessionConfig: SessionConfig?,
    private val sessionStore: SessionStore?
) : AppFlowAction<Pair<RunningSession, RunningSession?>> {

    override fun invoke(param: Pair<RunningSession, RunningSession?>): Unit {
        if (!(configurations as AppFlowConfig).isFeatureEnabled()) return
        // The first element is the starting session and the second is the previous session, which
        // may be absent.
        val (appSessionId, previousSessionId) = param.first.id to param.second?.id

        migrateAppFlowSession(
            handler = appFlowHandler,
            appSessionId = appSessionId
        )
        // Migration runs first so that the launch's open flows carry the new session id before the
        // other-session trim, which spares that id.
        trimAppFlows(
            handler = appFlowHandler,
            appSessionId = appSessionId,
            previousSessionId = previousSessionId
        )

        val config = sessionConfig
        val store = sessionStore

        // The handler is added only when a session config exists and is running and a session
        // store is present.
        if (config != null && config.isRunning && store != null) {
            val filter = SessionFilters.syncedOnly
            SessionSyncConnector.afterSessionTracker.addExecutionHandler(filter)
        }
    }

    private fun migrateAppFlowSession(
        handler: AppFlowManager,
        appSessionId: String
    ) {
        val db = handler.appFlowHandler
        val configProvider = handler.configurations as AppFlowConfig
        if (!configProvider.isFeatureEnabled()) return

        val deviceCoreSessionId =
            (handler.coreSessionHandler as CoreSessionHandlerImpl).currentSession?.coreId
        // Only flows still lacking a first core session id receive it, so an id set earlier is
        // kept. This step is skipped when there is no current core session.
        if (deviceCoreSessionId != null) {
            db.updateFirstAppFlowSessionId(
                appLaunchId = handler.getAppLaunchId(),
                firstCoreSessionId = deviceCoreSessionId,
                condition = "first_core_session_id IS NULL"
            )
        }

        // Every unended flow of this launch is moved to the new session id, whatever session it
        // held before.
        db.updateFlowSessionId(
            newSession = appSessionId,
            launchId = handler.getAppLaunchId(),
            where = "apm_flow.app_launch_id = ? AND apm_flow.is_ended = 0",
        )
    }

    private fun trimAppFlows(
        handler: AppFlowManager,
        appSessionId: String,
        previousSessionId: String?
    ) {
        val configProvider = handler.configurations as AppFlowConfig
        if (!configProvider.isFeatureEnabled()) return

        // Counting and per-session trimming target the previous session when it is known,
        // otherwise the stored session found for the new id. If neither resolves, nothing is
        // trimmed.
        val key = previousSessionId ?: appSessionId.resolveSessionId(handler)
        if (key != null) {
            val cachedMetaData = handler.sessionMetaDataCache
            val db = handler.appFlowHandler
            val flowTotalCount = db.getAppFlowsCount(key) ?: 0

            // The total is recorded before trimming, so it includes rows about to be dropped; a
            // failed count is stored as 0.
            cachedMetaData.setCount(flowTotalCount, key, "apm_flow_total_count")

            val recentCount = configProvider.getRequestLimit()

            // For example, 12 flows in the session with a request limit of 10 drops the 2 oldest,
            // giving 2. Zero or failed deletes become null and are neither cached nor logged.
            val flowDroppedCount =
                (db.trimSessionAppFlows(key, recentCount) ?: 0).takeIf { it > 0 }

            if (flowDroppedCount != null) {
                cachedMetaData.setCount(flowDroppedCount, key, "apm_flow_dropped_count")

                handler.logger.logDebug(
                    "Flows dropped count: %R".replace("%R", flowDroppedCount.toString())
                )
            }

            val storeLimit = configProvider.limitApplier.applyLimit(configProvider.storeLimit).toInt()

            // Flows of every other session, including those with no session, are cut to the newest
            // storeLimit rows by id.
            db.trimOtherSessionsAppFlows(appSessionId, storeLimit)
        }
    }

    private fun prepareFlowSessionValues(key: String) =
        ContentValues().apply {
            put("apm_session_id", key)
        }

    private fun FeatureStorage.updateFlowSessionId(
        newSession: String,
        launchId: String,
        where: String,
    ): Int? = runCatching {
        database.updateTableRows(
            "apm_flow",
            prepareFlowSessionValues(newSession),
            where,
            arrayOf(launchId),
        )
    }.onFailure { reportError("migrate app flows", it) }.getOrNull()

    // Looks up the stored session for the given id when no previous session was supplied
    private fun String.resolveSessionId(handler: AppFlowManager): String? {
        val queryExecutor = (handler.coreSessionHandler as CoreSessionHandlerImpl).queryExecutor
        val dependencies = queryExecutor.dependencies as DatabaseDependencies
        val query = SessionIdQuery(queryExecutor, this)
        // A failing query is reported and treated as no session, so trimming is then skipped.
        val session = try {
            query.execute()
        } catch (e: Exception) {
            (dependencies.errorReporter as ErrorReporter).report(e)
            null
        }
        return (session as ApmSession?)?.id
    }

    private fun FeatureStorage.updateFirstAppFlowSessionId(
        appLaunchId: String,
        firstCoreSessionId: String,
        condition: String,
    ): Int = runCatching {
        // The caller's condition is ANDed ahead of the launch and not-ended filters.
        database.updateTableRows(
            "apm_flow",
            ContentValues().apply {
                put("first_core_session_id", firstCoreSessionId)
            },
            "$condition AND apm_flow.app_launch_id = ? AND apm_flow.is_ended = 0",
            arrayOf(appLaunchId),
        )
    }.onFailure { reportError("set active flows coreSessionId", it) }.getOrDefault(0)

    private fun FeatureStorage.getAppFlowsCount(sessionId: String): Int? = runCatching {
        database.rawQuery("SELECT COUNT(*) FROM apm_flow WHERE apm_session_id = ?", arrayOf(sessionId))
            ?.let { cursor ->
                try {
                    // An empty cursor yields 0 and a null cursor yields null. The cursor is closed
                    // even if reading throws.
                    cursor.takeIf { it.moveToFirst() }?.getInt(0) ?: 0
                } finally {
                    cursor.close()
                }
            }
    }.onFailure { reportError("get app flows count", it) }.getOrNull()

    // Keeps only the newest flows of the given session
    private fun FeatureStorage.trimSessionAppFlows(sessionId: String, limit: Int): Int? = runCatching {
        // Rows outside the session's newest limit ids are deleted; for example, ids 1 to 12 with
        // limit 10 removes ids 1 and 2. A failure yields null.
        database.deleteTableRows(
            "apm_flow",
            "apm_session_id = ? AND id NOT IN " +
                    "(SELECT id FROM apm_flow WHERE apm_session_id = ? " +
                    "ORDER BY id DESC LIMIT ?)",
            arrayOf(sessionId, sessionId, limit.toString())
        )
    }.onFailure { reportError("trim app flows", it) }.getOrNull()

    // Keeps only the newest flows of all sessions other than the given one
    private fun FeatureStorage.trimOtherSessionsAppFlows(sessionId: String, limit: Int): Int? = runCatching {
        database.deleteTableRows(
            "apm_flow",
            "(apm_session_id != ? OR apm_session_id IS NULL) " +
                    " AND id NOT IN " +
                    "(SELECT id FROM apm_flow " +
                    "WHERE (apm_session_id != ? OR apm_session_id IS NULL) " +
                    "ORDER BY id DESC LIMIT ?)",
            arrayOf(sessionId, sessionId, limit.toString())
        )
    }.onFailure { reportError("trim app flows", it) }.getOrNull()
}
