package com.priraro.lamarr.core.preferences

/** Reads and writes the app's stored preferences by key. */
interface PreferenceManager {
    fun getBoolean(key: String, defValue: Boolean): Boolean

    fun getString(key: String, defValue: String): String

    suspend fun putString(key: String, value: String)
}
