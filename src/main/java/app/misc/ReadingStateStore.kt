package app.misc

import app.flow.collect.SharedPrefsHelper
import java.util.UUID

/** The app's installation: its id, made on first use and kept in the app's preferences. */
class ReadingStateStore(private val preferences: SharedPrefsHelper) {
    val installationId: String
        get() = preferences.getString("installation_id", null)
            ?: UUID.randomUUID().toString().also { preferences.putString("installation_id", it) }
}
