/*
 * Reads and clears stored APM sessions through the session handler's cache manager, which is taken
 * from ServiceLocator on each call. `getSessionData` reduces the first matching session to its
 * launch type, duration and network logs. `getSessionDetails` loads every related record per
 * session, runs enrichers, then maps each session to JSON keyed by core session id.
 * `clearSessions` runs the removal callback and reports failures instead of throwing them.
 */
package ai.belmetor.apm

import android.database.Cursor
import java.util.Collections
import app.delegates.TypedDelegate
import org.json.JSONException
import org.json.JSONObject
import app.di7.ServiceLocator

class SessionDataStore : pg.SessionDataProvider {

    /**
     * Its delegate is read as a lazy array of session enrichers in `getSessionDetails`.
     */
    @JvmField
    val database: TypedDelegate

    constructor(database: TypedDelegate) {
        this.database = database
    }

    @Suppress("UNCHECKED_CAST")
    override fun getSessionData(sessionId: String): eh.SessionData? {
        val handler = ServiceLocator.getSessionHandler()
        val list = listOf(sessionId)
        val cb = (handler as y0.SessionHandlerImpl).cacheManager
        // The empty list is passed as the default that `executeOrDefault` returns in place of a
        // query result.
        val rawResult = (cb.executor as TypedDelegate).executeOrDefault(v.SessionsByIdQuery(cb, list), Collections.EMPTY_LIST)
        var sessionList = rawResult as List<fragment.cache.ApmSession?>?
        if (sessionList != null && sessionList.isEmpty()) {
            sessionList = null
        }
        val id: String? = sessionList?.let { it.first()?.id }
        if (id == null) return null

        // The mapped list is null when the provider returns null, and empty when it returns no
        // logs.
        val networkLogs = x0.NetworkLogsProvider().getNetworkLogs(id)
            ?.map { eh.NetworkLogData(it.getUrl(), it.getMethod(), it.getResponseCode()) }
            ?.toList()

        var appLaunches = ServiceLocator.getAppLaunchesHandler().getAppLaunches(id)
        if (appLaunches != null && appLaunches.isEmpty()) {
            appLaunches = null
        }
        val appLaunch = appLaunches?.first() as fragment.cache.AppLaunch?
        val (launchType, duration) = if (appLaunch != null) {
            // Stored types are lower case and shown capitalized; an unknown type gives a null
            // launch type while the duration is kept.
            val type = when (appLaunch.type) {
                "warm" -> "Warm"
                "cold" -> "Cold"
                "hot" -> "Hot"
                else -> null
            }
            Pair(type, appLaunch.duration)
        } else {
            Pair(null, null)
        }
        return eh.SessionData(launchType, duration, networkLogs)
    }

    override fun clearSessions(sessionsIds: List<String>) {
        val cacheManager = (ServiceLocator.getSessionHandler() as y0.SessionHandlerImpl).cacheManager
        val executor = cacheManager.executor as TypedDelegate
        val e1 = app.callbacks3.DispatchingCallback(29, cacheManager, sessionsIds)
        // The callback runs on the calling thread; any Exception goes to the executor delegate's
        // reporter, so callers never see it.
        try {
            e1.execute()
        } catch (e2: Exception) {
            (executor.delegate as sd.ExceptionReporter).report(e2)
        }
    }

    @Suppress("UNCHECKED_CAST")
    @Throws(JSONException::class)
    override fun getSessionDetails(sessionsIds: ArrayList<String>): Map<String, ie.SessionDataEntry> {
        var handler: y0.SessionHandler? = ServiceLocator.getSessionHandler()
        var map: HashMap<String, ie.SessionDataEntry>? = null
        // With no ids the query is skipped and an empty map is returned.
        if (sessionsIds.isEmpty()) {
            handler = null
        }
        if (handler != null) {
            val cb = (handler as y0.SessionHandlerImpl).cacheManager
            val sessions = (cb.executor as TypedDelegate)
                .executeOrDefault(v.SessionsByIdQuery(cb, sessionsIds), Collections.EMPTY_LIST) as List<fragment.cache.ApmSession>?
            if (sessions != null) {
                for (session in sessions) {
                    val uiTracesHandler = ServiceLocator.getUiTracesHandler()
                    session.uiTraces = uiTracesHandler?.getUiTraces(session.id)
                    val id = session.id
                    session.appLaunches = ServiceLocator.getAppLaunchesHandler().getAppLaunches(id)
                    session.networkLogs = x0.NetworkLogsProvider().getNetworkLogs(id)
                    session.executionTraces = ServiceLocator.getExecutionTracesHandler().getExecutionTraces(id)
                    val appRepository = ServiceLocator.getAppRepository()
                    session.appRecords = appRepository?.getSessionEntries(id)
                    val selraLixHandler = i0.SelraLixServiceLocator.selraLixHandler
                    session.selraLix = if (selraLixHandler != null) {
                        // Query or mapping errors are reported and replaced by an empty list, and
                        // the cursor is closed in `finally` even when mapping throws; with no
                        // handler, custom spans stay null rather than empty.
                        val result = runCatching {
                            val cursor: Cursor? = selraLixHandler.getDatabase()
                                .query("apm_custom_spans", null, "apm_session_id = ?", arrayOf(id), "id ASC")
                            try {
                                selraLixHandler.mapper.mapList(cursor) ?: emptyList()
                            } finally {
                                cursor?.close()
                            }
                        }
                        result.exceptionOrNull()?.let { selraLixHandler.reportError("retrieve custom spans", it) }
                        result.getOrNull() ?: emptyList()
                    } else {
                        null
                    }
                    // Enrichers run after the built-in records are attached, so they can read
                    // them; null entries are skipped.
                    val enrichers = (database.delegate as Lazy<*>).value as Array<k1.SessionEnricher?>?
                    if (enrichers != null) {
                        for (enricher in enrichers) {
                            enricher?.enrich(id, session)
                        }
                    }
                }
                // Mapping starts only after every session has been enriched.
                val sessionMapper = ServiceLocator.getSessionMapper()
                map = HashMap()
                for (session in sessions) {
                    val jsonObject = JSONObject()
                    sessionMapper.mapSessionInfo(session, jsonObject)
                    sessionMapper.mapNetworkLogs(session, jsonObject)
                    sessionMapper.mapTraces(session, jsonObject)
                    val extraMappers = sessionMapper.extraMappers.provide() as Array<k1.SessionFeatureMapper>
                    for (mapper in extraMappers) {
                        mapper.map(session, jsonObject)
                    }
                    // Sessions without any mapped data are left out
                    if (!jsonObject.keys().hasNext()) continue
                    map[session.coreSessionId] = ie.SessionDataEntry("ad", jsonObject)
                }
            }
        }
        // The map stays null when there is no handler or the query gives null, and an empty map is
        // returned in that case.
        if (map == null) {
            return emptyMap()
        }
        return map
    }
}
