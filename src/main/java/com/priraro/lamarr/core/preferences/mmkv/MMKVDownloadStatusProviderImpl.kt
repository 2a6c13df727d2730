/*
 * Keeps one list of per-edition download statuses under a single preference key, reading it with
 * Gson. Each update rewrites the whole list, replacing the edition's old entry and swallowing any
 * failure.
 */
package com.priraro.lamarr.core.preferences.mmkv

import com.priraro.lamarr.core.preferences.PreferenceManager
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

class MMKVDownloadStatusProviderImpl(
    private val preferenceManager: PreferenceManager
) : MMKVDownloadStatusProvider {
    private val gson = Gson()

    override fun getState(editionId: String): String {
        try {
            val entry = gson.fromJson<List<MMKVEditionDownloadStatus>>(getRawState(), object: TypeToken<List<MMKVEditionDownloadStatus>>() {}.type)
            // Takes the first match in stored order; an unknown edition or any parse failure
            // yields an empty string.
            return entry.firstOrNull { it.editionId == editionId }?.status ?: ""
        } catch(exception: Exception) { return "" }

    }

    override suspend fun addOrUpdateState(downloadStatus: MMKVEditionDownloadStatus) {
        try {
            var entries = parseRawState().toMutableList()
            // Removing before adding leaves at most one entry per edition, placed last: [A, B]
            // updated with A gives [B, A].
            entries.removeAll { it.editionId == downloadStatus.editionId }
            entries.add(downloadStatus)
            preferenceManager.putString(PUBLISH_PERSIST_DATA_KEY, entries.toString())
        } catch(exception: Exception) {
        }
    }

    override fun getRawState(): String {
        return preferenceManager.getString(PUBLISH_PERSIST_DATA_KEY, "")
    }

    private fun parseRawState(): List<MMKVEditionDownloadStatus> {
        return try {
            val entry = gson.fromJson<List<MMKVEditionDownloadStatus>>(getRawState(), object: TypeToken<List<MMKVEditionDownloadStatus>>() {}.type)
            // Keeps only the first entry stored for each edition
            val uniqueEntries = HashSet<String>()
            val duplicates = arrayListOf<MMKVEditionDownloadStatus>()
            // HashSet.add returns false for an edition already seen, so [A1, B, A2] yields [A1,
            // B].
            entry.forEach { if (uniqueEntries.add(it.editionId)) duplicates.add(it) }
            duplicates
        } catch (exception: Exception) {
            // A failed parse gives an empty list, so the next update writes only the new status.
            listOf()
        }
    }

    companion object {
        const val PUBLISH_PERSIST_DATA_KEY = "download_status_last_sent_event"
    }
}
