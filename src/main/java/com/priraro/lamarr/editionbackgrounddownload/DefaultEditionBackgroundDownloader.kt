/*
 * Downloads an edition's audio and image zip archives and, when an archive finishes, unzips it and
 * marks the individual file requests it contained as finished. downloadZipFiles stores the two zip
 * requests under the fixed keys "audio" and "images" and each file request under its own id, then
 * enqueues only the zips. The listener callbacks, registered on construction, read those cache
 * entries back to tell whether an event concerns one of the zips. Finishing a zip removes its key
 * and the ids of the files it yielded, so the cache keeps only work still pending.
 */
package com.priraro.lamarr.editionbackgrounddownload

import com.priraro.lamarr.AnalyticsService
import com.priraro.lamarr.ErrorService
import com.priraro.lamarr.EventDataValue
import com.priraro.lamarr.filedownloader.CacheManager
import com.priraro.lamarr.filedownloader.FileDownloadError
import com.priraro.lamarr.filedownloader.FileDownloadManager
import com.priraro.lamarr.filedownloader.FileDownloadManagerEventEmitter
import com.priraro.lamarr.filedownloader.FileDownloadManagerListener
import com.priraro.lamarr.filedownloader.PerformanceService
import com.priraro.lamarr.filedownloader.PersistableListWrapper
import com.priraro.lamarr.filedownloader.models.DownloadProgress
import com.priraro.lamarr.filedownloader.models.DownloadRequest
import com.priraro.lamarr.filedownloader.models.DownloadRequestWrapper
import com.priraro.lamarr.filedownloader.models.LamarrDownloadManagerEvent
import com.priraro.lamarr.filedownloader.models.RequestState
import java.io.File
import kotlinx.serialization.json.Json

/**
 * The cache is the only record of which requests are the zips and which files are still expected;
 * requestsQueue receives the file requests once they are finished.
 */
class DefaultEditionBackgroundDownloader(
    private val fileDownloadManager: FileDownloadManager,
    private val requestsQueue: PersistableListWrapper,
    private val cache: CacheManager,
    private val analyticsService: AnalyticsService,
    private val performanceService: PerformanceService,
    private val unzipper: FileUnzipper,
    private val errorService: ErrorService,
    private val eventEmitter: FileDownloadManagerEventEmitter,
) : EditionBackgroundDownloader, FileDownloadManagerListener {

    private var performanceTrackerHasStarted: Boolean = false

    init {
        // From here on, this instance hears about every request the manager reports, not just its
        // own; the cache lookups in each callback filter the rest out.
        fileDownloadManager.addListener(this)

        // Clean up any invalid JSON entries
        cache.removeInvalidJsonEntries()
    }

    /**
     * Yields null when the key is absent, holds an empty string or holds text that isJSONValid
     * rejects, so callers can compare directly against the result.
     */
    private fun getDownloadRequest(cache: CacheManager, key: String): DownloadRequest? =
        cache.decode(key).takeIf { !it.isNullOrEmpty() && cache.isJSONValid(it) }
            ?.let { Json.decodeFromString<DownloadRequest?>(it) }

    override fun downloadZipFiles(
        audioDownloadRequest: DownloadRequest,
        imagesDownloadRequest: DownloadRequest,
        blankFileDownloadRequests: List<DownloadRequest>,
    ) {
        // The fixed keys let callbacks find the zips without knowing their ids; a second call
        // overwrites the previous audio and images entries.
        cache.encode("audio", Json.encodeToString(audioDownloadRequest))
        cache.encode("images", Json.encodeToString(imagesDownloadRequest))
        // File requests are only cached, never enqueued, and are completed by unzipping; an id
        // equal to "audio" or "images" would overwrite a zip entry.
        blankFileDownloadRequests.forEach { cache.encode(it.id, Json.encodeToString(it)) }

        fileDownloadManager.enqueueRequests(listOf(audioDownloadRequest, imagesDownloadRequest))
    }

    override fun onDownloadProgress(request: DownloadRequest, progress: DownloadProgress) {
    }

    /**
     * Requests are matched by equality with the cached zips, so failures of any other download are
     * ignored; an HttpError supplies its status code, and any other error records "0".
     */
    override fun onRequestFailed(request: DownloadRequest, error: FileDownloadError) {
        val audioDownloadRequest = getDownloadRequest(cache, "audio")
        val imagesDownloadRequest = getDownloadRequest(cache, "images")

        if (request == audioDownloadRequest || request == imagesDownloadRequest) {
            val parameters = mapOf(
                "fileName" to EventDataValue.String(request.fileName),
                "id" to EventDataValue.String(request.id),
                "error" to EventDataValue.String(error.label),
                "httpStatusCode" to EventDataValue.String(
                    when (error) {
                        is FileDownloadError.HttpError -> error.statusCode
                        else -> "0"
                    }
                )
            )
        }
    }

    /**
     * All cached file requests are read before any are removed below, so one snapshot is used for
     * the whole call.
     */
    override fun onRequestFinished(request: DownloadRequest) {
        val audioDownloadRequest = getDownloadRequest(cache, "audio")
        val imagesDownloadRequest = getDownloadRequest(cache, "images")
        // Every key other than the two zip keys counts as a file request; entries that
        // getDownloadRequest rejects are dropped by mapNotNull.
        val allKeys = cache.allKeys().filter {
            it != "audio" && it != "images"
        }
        val blankFileDownloadRequests =
            allKeys.mapNotNull { getDownloadRequest(cache, it) }

        if (request == audioDownloadRequest || request == imagesDownloadRequest) {
            val parameters = mapOf(
                "fileName" to EventDataValue.String(request.fileName),
                "id" to EventDataValue.String(request.id),
            )
            // If unzip throws, the zip's key is never removed, so the zip still counts as pending.
            try {
                // Unzip the downloaded archive and mark the files it contained as finished
                val unzippedFilePaths = unzipper.unzip(File(request.storageLocation))

                // A file is finished only when its fileName appears exactly in the list unzip
                // returns; for example, if the audio zip yields a.mp3 and b.mp3 and the pending
                // files are a.mp3 and c.jpg, only a.mp3 is finished, and c.jpg waits for the
                // images zip.
                val resourcesToUnzip = blankFileDownloadRequests.filter { blankReq ->
                    unzippedFilePaths.contains(blankReq.fileName)
                }

                // Each match is queued as Finished, removed from the cache so a later zip cannot
                // match it again, and announced as DownloadFinished.
                resourcesToUnzip.forEach { blankDownloadRequest ->
                    requestsQueue.addRequest(
                        DownloadRequestWrapper(
                            downloadRequest = blankDownloadRequest,
                            state = RequestState.Finished,
                            error = null
                        )
                    )

                    cache.removeValueForKey(blankDownloadRequest.id)
                    eventEmitter.emitDownloadEvent(
                        event = LamarrDownloadManagerEvent.DownloadFinished(blankDownloadRequest)
                    )
                }

                // Any request whose id differs from the cached audio id is taken as the images
                // zip, including when the audio entry is already gone.
                val key = if (request.id == audioDownloadRequest?.id) "audio" else "images"

                cache.removeValueForKey(key)
                val finishedParameters = mapOf(
                    "fileName" to EventDataValue.String(request.fileName),
                    "id" to EventDataValue.String(request.id),
                )
                // Both zip downloads are done once neither key remains in the cache
                if (cache.allKeys().none { it == "audio" || it == "images" }) {
                    val completedParameters = emptyMap<String, EventDataValue>()
                }
            } catch (exception: Exception) {
                // The exception is logged and not rethrown, so it does not propagate to the
                // download manager's callback.
                errorService.logException(exception)
                val failedParameters = mapOf(
                    "fileName" to EventDataValue.String(request.fileName),
                    "id" to EventDataValue.String(request.id),
                )
            }
        }
    }

    /**
     * Uses the same equality match against the cached zips as the other callbacks.
     */
    override fun onRequestStarted(request: DownloadRequest) {
        val audioDownloadRequest = getDownloadRequest(cache, "audio")
        val imagesDownloadRequest = getDownloadRequest(cache, "images")

        if (request == audioDownloadRequest || request == imagesDownloadRequest) {
            val parameters = mapOf(
                "fileName" to EventDataValue.String(request.fileName),
                "id" to EventDataValue.String(request.id),
            )
        }
    }

    /**
     * One list can name both zips, so each cached zip is checked separately, and a zip with no
     * cache entry is skipped.
     */
    override fun onRequestsCancelled(requests: List<DownloadRequest>) {
        val audioDownloadRequest = getDownloadRequest(cache, "audio")
        val imagesDownloadRequest = getDownloadRequest(cache, "images")
        audioDownloadRequest?.let {
            if (requests.contains(audioDownloadRequest)) {
                val parameters = mapOf(
                    "fileName" to EventDataValue.String(audioDownloadRequest.fileName),
                    "id" to EventDataValue.String(audioDownloadRequest.id),
                )
            }
        }
        imagesDownloadRequest?.let {
            if (requests.contains(imagesDownloadRequest)) {
                val parameters = mapOf(
                    "fileName" to EventDataValue.String(imagesDownloadRequest.fileName),
                    "id" to EventDataValue.String(imagesDownloadRequest.id),
                )
            }
        }
    }

    /**
     * Works like onRequestsCancelled, checking each cached zip against the queued list.
     */
    override fun onRequestsQueued(requests: List<DownloadRequest>) {
        val audioDownloadRequest = getDownloadRequest(cache, "audio")
        val imagesDownloadRequest = getDownloadRequest(cache, "images")
        audioDownloadRequest?.let {
            if (requests.contains(audioDownloadRequest)) {
                val parameters = mapOf(
                    "fileName" to EventDataValue.String(audioDownloadRequest.fileName),
                    "id" to EventDataValue.String(audioDownloadRequest.id),
                )
            }
        }
        imagesDownloadRequest?.let {
            if (requests.contains(imagesDownloadRequest)) {
                val parameters = mapOf(
                    "fileName" to EventDataValue.String(imagesDownloadRequest.fileName),
                    "id" to EventDataValue.String(imagesDownloadRequest.id),
                )
            }
        }
    }
}
