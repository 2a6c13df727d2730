package com.priraro.lamarr.core.preferences.mmkv

/**
 * The editions' download states as stored for the React Native side
 * (MMKVDownloadStatusProviderImpl).
 */
interface MMKVDownloadStatusProvider {
    fun getState(editionId: String): String

    suspend fun addOrUpdateState(downloadStatus: MMKVEditionDownloadStatus)

    fun getRawState(): String
}
