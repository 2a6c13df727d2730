/*
 * Keeps one session's id, last-access time and JSON-encoded key-value data in shared preferences.
 * The constructor restores them, or starts a new session when no id is stored. clearSession
 * empties the data and issues a fresh UUID, and now() gives event code the id merged with the
 * data.
 */
package app.navigation.state

import app.flow.collect.SharedPrefsHelper
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import java.util.UUID

class SessionManager2(private val sharedPrefs: SharedPrefsHelper) {
    private val sessionDataAdapter: JsonAdapter<Map<*, *>>

    var sessionId: String = ""
    private var lastAccessed: Long = 0
    private var sessionData: MutableMap<Any?, Any?> = mutableMapOf()


    init {
        val moshi = Moshi.Builder().build()
        sessionDataAdapter = moshi.adapter(Map::class.java)

        val id = sharedPrefs.getString("SESSION_ID", null)
        if (id == null) {
            clearSession()
        } else {
            sessionId = id
            // A session id with no stored timestamp counts as accessed now.
            lastAccessed = sharedPrefs.getLong("SESSION_LAST_ACCESSED", System.currentTimeMillis())
            val data = sharedPrefs.getString("SESSION_DATA", null)
            // A stored JSON value that is null or not a map falls back to empty data.
            sessionData = if (data != null) {
                ((sessionDataAdapter.fromJson(data) as? Map<*, *>) ?: emptyMap<Any?, Any?>()).toMutableMap()
            } else {
                mutableMapOf()
            }
        }

    }

    fun clearSession() {
        // The lock guards sessionData, which now() reads under the same lock.
        synchronized(this) {
            sessionData.clear()
            val data: String = sessionDataAdapter.toJson(sessionData)
            sharedPrefs.putString("SESSION_DATA", data)
        }
        sessionId = UUID.randomUUID().toString()
        lastAccessed = System.currentTimeMillis()
        sharedPrefs.putString("SESSION_ID", sessionId)
        sharedPrefs.putLong(lastAccessed, "SESSION_LAST_ACCESSED")
    }

    /** The session's attributes for an event sent now: its id and the data it keeps. */
    fun now(): Map<String, Any?> = synchronized(this) {
        // Keys become strings, and the right-hand map wins in plus. A data key "session_id" would
        // therefore replace the real id.
        mapOf<String, Any?>("session_id" to sessionId) + sessionData.mapKeys { it.key.toString() }
    }

}
