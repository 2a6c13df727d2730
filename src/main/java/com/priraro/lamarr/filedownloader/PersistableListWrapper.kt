/*
 * Persists download requests as JSON in one CacheManager keyed by request id, and keeps a second
 * CacheManager that maps each request's download task id, as a storage key, back to the request
 * id. Construction first purges entries that removeInvalidJsonEntries rejects in both caches.
 * Adding or updating deletes the old record, writes fresh JSON, then refreshes the task-id
 * mapping. Removal reads each request before deleting it so its mapping can still be found, and
 * reads return null for missing, empty or undecodable records.
 */
package com.priraro.lamarr.filedownloader

import com.priraro.lamarr.filedownloader.models.DownloadRequestWrapper
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json

/*
    Two persisted tables: `downloadRequestsById` stores each download request as JSON under its id,
    and `downloadManagerIdsToRequestId` maps a download task id back to the id of its request.
 */
class PersistableListWrapper(
    val downloadRequestsByIdCache: CacheManager,
    private val downloadManagerIdsToRequestIdCache: CacheManager,
) {

    init {
        removeInvalidEntries()
    }

    /**
     * Any exception is swallowed, so a missing or failing delete never stops the write that
     * follows.
     */
    private fun remove(id: String) {
        try {
            downloadRequestsByIdCache.remove(id)
        } catch (e: Exception) {
        }
    }

    private fun removeInvalidEntries() {
        downloadRequestsByIdCache.removeInvalidJsonEntries()
        downloadManagerIdsToRequestIdCache.removeInvalidJsonEntries()
    }

    /**
     * No mapping is written when the task id is null or asStorageKey yields null; otherwise the
     * task key points to request.request.id.
     */
    private fun updateDownloadManagerId(request: DownloadRequestWrapper) {
        request.downloadTaskId?.let {
            val key = it.asStorageKey()
            key?.let { k ->
                downloadManagerIdsToRequestIdCache.encode(k, request.request.id)
            }
        }
    }

    fun addRequest(request: DownloadRequestWrapper) {
        remove(request.request.id)

        request.toString()
        downloadRequestsByIdCache.encode(
            request.request.id,
            Json.encodeToString(request).toByteArray()
        )
        updateDownloadManagerId(request)
    }

    /**
     * Keys whose record is empty or fails to decode are dropped, so the list can be shorter than
     * the key count.
     */
    fun getAll(): List<DownloadRequestWrapper> {
        return downloadRequestsByIdCache.allKeys().mapNotNull { getRequest(it) }
    }

    fun getRequest(id: String): DownloadRequestWrapper? {
        val jsonRequest = downloadRequestsByIdCache.decodeByteArray(id)
        // A missing or zero-length record is treated as absent rather than passed to the JSON
        // decoder.
        if (jsonRequest == null || jsonRequest.isEmpty()) return null
        return try {
            Json.decodeFromString<DownloadRequestWrapper?>(jsonRequest.decodeToString())
        } catch (e: Exception) {
            null
        }
    }

    /**
     * The records must be read before deletion because the task id, and thus the mapping key,
     * lives only in the stored JSON. Ids with no readable record are still deleted but are absent
     * from the returned list.
     */
    fun removeRequests(ids: List<String>): List<DownloadRequestWrapper> {
        val requests = ids.map {
            val request = getRequest(it)
            request?.let { dmr ->
                dmr.downloadTaskId?.toLong()?.let { downloadTaskId ->
                    ids.toString()
                    downloadManagerIdsToRequestIdCache.removeValueForKey(downloadTaskId.asStorageKey())
                }
            }

            request
        }.mapNotNull { it }
        ids.toString()
        // All ids are removed in one call, including those whose record could not be decoded.
        downloadRequestsByIdCache.removeValuesForKeys(*ids.toTypedArray())
        return requests
    }

    fun updateRequest(request: DownloadRequestWrapper) {
        remove(request.request.id)
        downloadRequestsByIdCache.encode(
            request.request.id,
            Json.encodeToString(request).toByteArray()
        )
        updateDownloadManagerId(request)
    }
}
