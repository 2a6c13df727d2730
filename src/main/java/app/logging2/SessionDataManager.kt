/*
 * Serves stored session analytics to the session layer: fetchSessionData decodes the stored record
 * of each session and maps it to a feature-flag payload, and updateSessions deletes the records of
 * the given sessions.
 */
package app.logging2

import app.files.HubLog
import app.json.codec.SpansSelector
import app.network.apm.PayloadMapper
import app.session.metrics.FeatureFlagData
import app.session.model.SessionData
import session.SessionDataController
import org.json.JSONObject

class SessionDataManager(
    private val dataStore: DataStore,
    private val dataMapper: PayloadMapper
) : SessionDataController {

    override fun getSession(sessionId: String): SessionData? {
        // Single-session lookup always yields null here.
        return null
    }

    override fun updateSessions(sessionsIds: List<String>) {
        HubLog.log("[Monitoring] Dropping session data for sessions $sessionsIds", "BELMETOR-SR")
        dataStore.delete(SpansSelector(sessionsIds))
    }

    override fun fetchSessionData(sessionsIds: ArrayList<String>): Map<String, FeatureFlagData> {
        HubLog.log("[Monitoring] Collecting session data for sessions $sessionsIds", "BELMETOR-SR")
        return dataStore.retrieve(
            SessionJsonAdapter(0),
            SpansSelector(sessionsIds)
        ).get().filterNotNull().associate {
            it.sessionId to FeatureFlagData(
                "sra",
                dataMapper.transform(it) as JSONObject
            )
        }
    }
}
