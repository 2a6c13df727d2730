/*
 * Preference keys whose values were stored JSON-quoted before version 27 of PreferencesStore and
 * are now held as raw strings by a StringRepository.
 */
package app.di2

internal enum class LegacyPreferenceKeys(val key: String) {
    first("sessionId"),
    second("lastActivityTimestamp"),
    third("stateSyncScript"),
    fourth("coreEngineAbTestVersion")
}
