/*
 * Preference that either hands reading and writing to a strategy object over the shared default
 * preferences, or uses caller-supplied SharedPreferences with BasePreference's type conversion.
 * kind is set once by the constructor and picks the path in every override.
 */
package app.prefs

import android.content.SharedPreferences

open class DelegatedPreference: BasePreference {

    // 0: reads and writes go through the strategy, otherwise through the given preferences
    @JvmField
    val kind: Int
    @JvmField
    val storage: Any // either SharedPreferences or AirshipDebugState

    constructor(
            key: String,
            defaultValue: Any?,
            propertyAccessStrategy: AirshipDebugState
    ) : super(key, defaultValue) {
        kind = 0
        storage = propertyAccessStrategy
    }

    constructor(
            sharedPreferences: SharedPreferences,
            key: String,
            defaultValue: Any?
    ) : super(key, defaultValue) {
        kind = 1
        storage = sharedPreferences
    }

    override fun readValue(preferences: SharedPreferences): Any? {
        return when (kind) {
            0 -> (storage as AirshipDebugState).read(preferences, key, defaultValue)
            else -> super.readValue(preferences)
        }
    }

    final override fun getPreferences(): SharedPreferences? {
        return when (kind) {
            // This can be null when the shared provider has no app context, in which case
            // BasePreference keeps values only in memory.
            0 -> PreferenceUtils.defaultPreferences()
            else -> storage as SharedPreferences
        }
    }

    override fun writeValue(editor: SharedPreferences.Editor, value: Any?): SharedPreferences.Editor {
        return when (kind) {
            // Whatever editor the strategy returns is the one setValue applies.
            0 -> (storage as AirshipDebugState).write(editor, key, value)
            else -> super.writeValue(editor, value)
        }
    }
}
