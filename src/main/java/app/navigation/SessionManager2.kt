/*
 * Keeps a session id, a last-access time and a map of session data, all saved through prefs.
 * Construction restores the stored values, or starts a new session when no id is stored.
 * startNewSession empties and saves the data map, then stores a fresh random UUID and the current
 * time.
 */
package app.navigation

import app.flow.collect.SharedPrefsHelper
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import java.util.UUID

class SessionManager2(private val prefs: SharedPrefsHelper) {
    private val sessionDataAdapter: JsonAdapter<Map<*, *>> = Moshi.Builder().build().adapter(
        Map::class.java)
    var sessionId = ""
        get() {
            return field
        }
        private set

    private var lastAccessedMillis = 0L
    private var sessionData = mutableMapOf<String, Any?>()

    init {
        val sessionId = prefs.getString("SESSION_ID", null)
        if (sessionId == null) {
            startNewSession()
        } else {
            this.sessionId = sessionId
            // A missing timestamp defaults to the current time.
            lastAccessedMillis = prefs.getLong("SESSION_LAST_ACCESSED", System.currentTimeMillis())

            // Stored data that is absent, or that does not parse to a map, gives an empty map.
            sessionData = (prefs.getString("SESSION_DATA", null)
                ?.let { sessionDataAdapter.fromJson(it) } as? Map<String, Any?>)
                ?.toMutableMap() ?: mutableMapOf()
        }
    }

    fun startNewSession() {
        synchronized(this) {
            sessionData.clear()
            prefs.putString("SESSION_DATA", sessionDataAdapter.toJson(sessionData))
        }

        sessionId = UUID.randomUUID().toString()
        lastAccessedMillis = System.currentTimeMillis()

        prefs.putString("SESSION_ID", sessionId)
        prefs.putLong(lastAccessedMillis, "SESSION_LAST_ACCESSED")
    }
}
