package com.priraro.lamarr.core.preferences

/**
 * The store PreferenceManagerImpl reads and writes (MMKVProvider).
 */
interface PreferenceProvider {
    fun getBoolean(key: String, defValue: Boolean): Boolean

    fun getString(key: String, defValue: String): String

    suspend fun putString(key: String, value: String)
}
