package com.priraro.lamarr.core.repositories

/** The app's display settings. */
interface SettingsRepository {
    /** The theme as AppCompatDelegate's night mode: 1 = light, 2 = dark, -1 = follow the system. */
    fun getThemeMode(): Int
}
