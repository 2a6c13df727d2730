/*
 * Serves per-session incident data for SessionDataController. fetchSessionData loads stored
 * incidents for the requested sessions, groups them by session and then by crash type, and wraps
 * each session's id lists in a FeatureFlagData tagged "cd". Sessions without incidents get an
 * empty object. updateSessions removes the "session_incident" rows for the given sessions, and
 * getSession always returns null.
 */
package app.enums

import com.google.android.gms.internal.measurement.a4_2
import eh.SessionData
import app.session.metrics.FeatureFlagData
import app.factory2.ServiceLocator
import app.fallback.LocalStore
import org.json.JSONArray
import org.json.JSONObject
import session.SessionDataController
import app.crash2.CrashType

internal object SessionIncidentDataSource : SessionDataController<SessionData> {

    override fun updateSessions(sessionsIds: List<String>) {
        ServiceLocator.getSdkInstance()
        // Any exception from building the clause or deleting rows is caught here and passed to
        // getOrReportError with Unit as the fallback, so the caller never sees it.
        runCatching {
            val query = "session_id IN " + a4_2.D(sessionsIds)
            val args = a4_2.h(sessionsIds)
            val clause = Pair(query, args)
            a4_2.E(LocalStore.getInstance(), "session_incident", clause.first, clause.second)
        }.let {
            getOrReportError("Failed to delete incidents by sessions ids ", it, Unit)
        }
    }

    override fun getSession(sessionId: String): SessionData? {
        // Single-session lookup yields nothing here; callers must use fetchSessionData.
        return  null
    }

    override fun fetchSessionData(sessionsIds: ArrayList<String>): Map<String?, FeatureFlagData?> {
        ServiceLocator.getSdkInstance()
        val data = getSessionIncidents(sessionsIds)
        val sessionIdWiseIncidents = data.groupBy {
            it.sessionId
        }

        val sessionIdWiseIncidentController = sessionIdWiseIncidents.map {
            it.key to FeatureFlagData("cd", JSONObject().apply {
                // Each CrashType is turned into the short JSON key written for that type.
                it.value.groupBy { it.incidentType }
                    .mapKeys {
                        when(it.key) {
                            CrashType.ANR -> "anr"
                            CrashType.BACKGROUND_ANR -> "bg_anr"
                            CrashType.FREEZE -> "fh"
                            CrashType.FATAL -> "f"
                            CrashType.NON_FATAL -> "nf"
                            CrashType.ABNORMAL_EXIT -> "ats"
                            CrashType.NDK_CRASH -> "ndkc"
                        }
                    }
                    .map { it.key to it.value.map { it.incidentId }.filter { it != null } }

                    .forEach { (type, incidentIds) ->
                        // Only incident types with at least one id are written
                        if (incidentIds.isNotEmpty()) put(type, JSONArray(incidentIds))
                    }
            })
        }.toMap()

        // These are the requested sessions with no stored incidents.
        val missingSessions = sessionsIds.minus(sessionIdWiseIncidentController.keys)

        val completedDataController = missingSessions.map {
            it to FeatureFlagData("cd", JSONObject()) }.toMap()

        // For ["s1","s2"], where only s1 has a FATAL incident "i1", the result is s1 →
        // {"f":["i1"]} and s2 → {}. On a shared key the right-hand map wins, but the two key sets
        // never overlap.
        return completedDataController.plus(sessionIdWiseIncidentController)
    }
}
