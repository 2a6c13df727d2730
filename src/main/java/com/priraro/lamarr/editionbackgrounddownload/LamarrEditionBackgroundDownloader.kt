/*
 * React Native module registered as "BackgroundEditionDownload" that starts a background download
 * of an edition from JavaScript. A remote configuration flag picks one of two paths. The native
 * zip downloader is given only the edition id. Otherwise, audio and images download requests are
 * built from their URLs and passed with the mapped cache requests to EditionBackgroundDownloader.
 * The promise resolves as soon as the chosen path has been started.
 */
package com.priraro.lamarr.editionbackgrounddownload

import com.priraro.lamarr.core.remoteconfig.RemoteConfigurationService
import com.priraro.lamarr.features.zipdownloader.EditionZipDownloader
import com.priraro.lamarr.filedownloader.DownloadRequestMapper
import com.priraro.lamarr.filedownloader.models.DownloadRequest
import com.facebook.react.bridge.Promise
import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.bridge.ReactContextBaseJavaModule
import com.facebook.react.bridge.ReactMethod
import com.facebook.react.bridge.ReadableArray

class LamarrEditionBackgroundDownloader(
    context: ReactApplicationContext,
    private val editionBackgroundDownloader: EditionBackgroundDownloader,
    private val editionZipDownloader: EditionZipDownloader,
    private val remoteConfigService: RemoteConfigurationService
) : ReactContextBaseJavaModule(context) {

    private val downloadRequestMapper = DownloadRequestMapper()

    private fun editionBackgroundDownload(
        editionId: String,
        audioUrl: String,
        imagesUrl: String,
        requestsToCache: ReadableArray
    ) {
        // The file name is everything after the last '/', so "a/b/audio.zip" gives "audio.zip". A
        // URL with no slash gives the whole string, because -1 + 1 is 0.
        val audioFileName = audioUrl.substring(audioUrl.lastIndexOf('/') + 1, audioUrl.length)
        // The destination is the files directory path joined with the zip's own name, for example
        // "<filesDir>/audio.zip".
        val audioZipDestinationFolder = "${reactApplicationContext.filesDir.absolutePath}/$audioFileName"
        val audioDownloadRequest = DownloadRequest(
            url = audioUrl,
            fileName = audioFileName,
            destinationFolder = audioZipDestinationFolder,
            faroLogName = "EditionBackgroundDownloader-audio",
            context = "edition",
            editionId = editionId
        )

        // Same derivation as for audio, applied to the images URL.
        val imagesFileName = imagesUrl.substring(imagesUrl.lastIndexOf('/') + 1, imagesUrl.length)
        val imagesZipDestinationFolder = "${reactApplicationContext.filesDir.absolutePath}/$imagesFileName"
        val imagesDownloadRequest = DownloadRequest(
            url = imagesUrl,
            fileName = imagesFileName,
            destinationFolder = imagesZipDestinationFolder,
            faroLogName = "EditionBackgroundDownloader-images",
            context = "edition",
            editionId = editionId
        )

        editionBackgroundDownloader.downloadZipFiles(
            audioDownloadRequest = audioDownloadRequest,
            imagesDownloadRequest = imagesDownloadRequest,
            requestsToCache = downloadRequestMapper.fromReactNativeArray(requestsToCache)
        )
    }

    private fun editionBackgroundNativeDownload(editionId: String) {
        // This path ignores the audio and images URLs and the cache requests.
        editionZipDownloader.downloadEdition(editionId, listOf("edition"), origin = "background", reason = "auto")
    }

    @ReactMethod
    fun downloadZipFiles(editionId: String, audioUrl: String, imagesUrl: String, requestsToCache: ReadableArray, promise: Promise) {
        // The flag is read on every call, so a configuration change affects the next request.
        if (remoteConfigService.getNativeDownloadComponentEnabled()) {
            editionBackgroundNativeDownload(editionId)
        } else {
            editionBackgroundDownload(editionId, audioUrl, imagesUrl, requestsToCache)
        }
        // This resolves with null once the download has been started, not when it finishes.
        promise.resolve(null)

    }

    override fun getName(): String {
        // JavaScript looks up the module under this name.
        return "BackgroundEditionDownload"
    }

}
