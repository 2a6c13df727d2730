/*
 * Reads the DisplayOptionType preference, defaulting to system, and maps it to a theme mode; any
 * string besides light or dark, including the default, gives -1.
 */
package com.priraro.lamarr.core.repositories

import com.priraro.lamarr.core.preferences.PreferenceManager

class SettingsRepositoryImpl(
    private val preferenceManager: PreferenceManager,
) : SettingsRepository {
    // Values follow AppCompatDelegate's night modes: 1 = no, 2 = yes, -1 = follow system
    override fun getThemeMode(): Int =
        when (preferenceManager.getString("DisplayOptionType", "system")) {
            "light" -> {
                1
            }
            "dark" -> {
                2
            }
            else -> {
                -1
            }
        }
}
