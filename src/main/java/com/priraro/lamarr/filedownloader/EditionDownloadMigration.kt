/*
 * For each given request, looks it up by id in the persisted queue and adds it wrapped as Finished
 * only when no entry exists. Entries already present are left untouched whatever their state.
 */
package com.priraro.lamarr.filedownloader

import com.priraro.lamarr.filedownloader.models.DownloadRequest
import com.priraro.lamarr.filedownloader.models.DownloadRequestWrapper
import com.priraro.lamarr.filedownloader.models.RequestState

/*
 * Adds already downloaded requests that are missing from the local queue, marked as finished.
 */
class EditionDownloadMigration(private val requestsQueue: PersistableListWrapper) {

    fun execute(downloadedRequests: List<DownloadRequest>) {
        for (request in downloadedRequests) {
            val existingRequest = requestsQueue.getRequest(requestId = request.id)

            if (existingRequest == null) {
                val requestWrapper = DownloadRequestWrapper(request, RequestState.Finished, null)
                requestsQueue.addRequest(request = requestWrapper)
            }
        }
    }
}
