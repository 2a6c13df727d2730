package app.hls.download

import android.content.Context
import android.net.ConnectivityManager
import android.net.Uri
import com.priraro.liskov.core.config.remoteconfig.RemoteConfigKey
import com.google.android.gms.internal.ads.cr_2
import downloaderrors.DownloadError
import downloaderrors.ErrorKind
import download.state.DownloadedState
import download.state.DownloadingState
import download.state.FailedState
import download.state.IdleState
import download.state.QueuedState
import download.state.RemovingState
import download.state.StoppedState
import errorchecks.isDiskFullError
import errorchecks.isNetworkUnavailable
import errorchecks.isTimeoutError
import errorreports.ErrorCategory
import app.error.ErrorInfo
import sdk.error.SdkBaseException as ApiErrorException
import app.media6.HttpDataSourceFactory
import http.HttpStatusException
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext
import app.logging4.SubscriberRegistry
import network.NetworkRequirements
import offline.Download
import offline.DownloadManager
import app.screens.DownloadPreference
import app.adapters.ActionReceiver
import app.remoteconfig2.RemoteConfigSource
import requests.DownloadRequest
import settings.ConfigHolder
import java.util.LinkedHashSet
import java.util.concurrent.ConcurrentHashMap

class HlsDownloadController(
    context: Context,
    private val downloadManager: DownloadManager,
    private val httpDataSourceFactory: HttpDataSourceFactory,
    private val mainDispatcher: CoroutineDispatcher,
    private val settingsRepository: ConfigHolder,
    configRepository: RemoteConfigSource
) {
    /**
     * The application context is kept instead of the one passed in, so the controller never holds
     * a shorter-lived context.
     */
    private val context: Context = context.applicationContext
    private val failures = ConcurrentHashMap<String, Throwable>()

    init {
        // Set the manager's value to 3 and post the change to its handler
        if (downloadManager.state != 3) {
            downloadManager.state = 3
            // The version counter is bumped before the message is posted; enqueueDownload follows
            // the same order before its own message.
            downloadManager.stateVersion++
            downloadManager.handler
                .obtainMessage(5, 3, 0)
                .sendToTarget()

        }
        // The listener is registered before resumeDownloads, so it is already in place when
        // resumed downloads change state.
        downloadManager.listeners.add(StateHolder(this))
        // An absent key counts as true, so downloads resume by default; a false value skips both
        // the preference and the resume here.
        if (configRepository.isEnabledOrDefault(RemoteConfigKey.PLAY_HLS_DOWNLOAD_ENABLED, default = true)) {
            applyNetworkPreference()
            downloadManager.resumeDownloads()
        }
    }

    /**
     * WifiOnly maps to NetworkRequirements(2) and every other preference to
     * NetworkRequirements(1). The watcher is rebuilt only when these differ from the current ones,
     * so repeat calls with an unchanged preference just log.
     */
    fun applyNetworkPreference() {
        val preference = settingsRepository.getDownloadPreference()
        val requirements = when (preference) {
            DownloadPreference.WifiOnly -> NetworkRequirements(2)
            else -> NetworkRequirements(1)
        }
        if (requirements != downloadManager.requirementsWatcher.e as NetworkRequirements) {
            // Stop the current requirements watcher and start one with the new requirements
            val watcher = downloadManager.requirementsWatcher
            val watcherContext = watcher.b as Context
            val receiver = watcher.g as ActionReceiver
            // The old receiver and any network callback are unregistered and their fields nulled
            // before a replacement watcher is built, so the old one stops receiving events.
            watcherContext.unregisterReceiver(receiver)
            watcher.g = null
            if (watcher.h != null) {
                val connectivityManager = watcherContext.getSystemService("connectivity") as ConnectivityManager
                val callback = watcher.h as network.NetworkCallbackHolder
                connectivityManager.unregisterNetworkCallback(callback)
                watcher.h = null
            }
            downloadManager.requirementsWatcher =
                cr_2(downloadManager.appContext, downloadManager.requirementsListener, requirements)
            // The value from the new watcher is passed straight to onRequirementsChanged, so the
            // manager hears about the new watcher without waiting for it to report.
            val notMetRequirements = downloadManager.requirementsWatcher.e()
            downloadManager.onRequirementsChanged(downloadManager.requirementsWatcher, notMetRequirements)
        }
        SubscriberRegistry.lock.log(
            "HLS network preference applied | preference=%s requirements=%s",
            preference.value,
            requirements.value,
        )
    }

    @Throws(ApiErrorException::class)
    suspend fun enqueueDownload(url: String): Long {
        try {
            withContext(mainDispatcher) {
                applyNetworkPreference()
            }
            // Ids are negative millisecond clock values, stepped down by one while taken. Example:
            // a clock of 5000 gives -5000; if -5000 exists, -5001 is tried next.
            var id = -System.currentTimeMillis()
            while (findDownload(id.toString()) != null) {
                id--
            }
            val downloadId = id.toString()
            val request = DownloadRequest(downloadId, Uri.parse(url))
            // Only the preference update and addDownloadBlocking run on mainDispatcher; the id
            // search and the steps after run in the caller's context.
            val download = withContext(mainDispatcher) {
                downloadManager.addDownloadBlocking(request)
            }
            // Message 7 carries the added download to the manager's handler, then resumeDownloads
            // restarts processing.
            downloadManager.stateVersion++
            downloadManager.handler.obtainMessage(7, 0, 0, download).sendToTarget()
            downloadManager.resumeDownloads()
            return id
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            // An ApiErrorException passes through as is. Any other exception is wrapped with
            // HLS_ENQUEUE_ERROR, the cause and the url.
            @Suppress("ThrowableNotThrown")
            throw e as? ApiErrorException
                ?: ApiErrorException(ErrorCategory.HLS_ENQUEUE_ERROR, cause = e, info = ErrorInfo(url))
        }
    }

    fun findDownload(downloadId: String): Download? {
        val download = downloadManager.currentDownloads.find { it.request.id == downloadId }
        if (download != null) {
            return download
        }
        return downloadManager.downloadIndex.getDownload(downloadId)
    }

    /**
     * States 0 to 5 map to queued, stopped, downloading (also 7), downloaded, failed and removing;
     * any other value is idle. Percent is clamped to 0..100: for example, -1 gives 0 and 120 gives
     * 100.
     */
    fun toDownloadState(download: Download, contentId: String) = when (download.state) {
        0 -> QueuedState(contentId)
        1 -> {
            val percent = if (download.progress.percent < 0f) 0f else download.progress.percent.coerceIn(0f, 100f)
            StoppedState(percent = percent, contentId = contentId)
        }
        2, 7 -> {
            val percent = if (download.progress.percent < 0f) 0f else download.progress.percent.coerceIn(0f, 100f)
            DownloadingState(
                contentId = contentId,
                percent = percent,
                bytesDownloaded = download.progress.bytes,
                totalBytes = download.contentLength
            )
        }
        3 -> {
            DownloadedState(
                contentId,
                bytes = download.progress.bytes,
            )
        }
        4 -> {
            val reason = download.failureReason
            val percent = if (download.progress.percent < 0f) 0f else download.progress.percent.coerceIn(0f, 100f)
            val failure = failures[contentId]
            // Adding each throwable to this set ends the cause walk at the first repeat, so a
            // cyclic cause chain cannot loop forever.
            val observed = LinkedHashSet<Throwable>()
            // First cause in the failure chain with a known category, else the failure itself
            val routed = generateSequence(failure) { it.cause }
                .takeWhile(observed::add)
                .firstOrNull { error ->
                    error is HttpStatusException ||
                        error.isTimeoutError() ||
                        error.isNetworkUnavailable() ||
                        error.isDiskFullError()
                } ?: failure
            // Checks run in a fixed order: HTTP, then timeout, offline, disk and unknown. For
            // example, an HttpStatusException with status 404 gives code 404, kind HTTP and
            // message "HTTP 404". With no match, code 1000 takes the throwable's message, or else
            // the failure reason as text, with reason 0 shown as "1".
            val mapped = when {
                routed is HttpStatusException -> DownloadError(
                    code = routed.statusCode,
                    kind = ErrorKind.HTTP,
                    message = "HTTP ${routed.statusCode}"
                )
                routed.isTimeoutError() -> DownloadError(
                    code = 1002,
                    kind = ErrorKind.NETWORK_TIMEOUT,
                    message = routed?.message ?: "network timeout"
                )
                routed.isNetworkUnavailable() -> DownloadError(
                    code = 1001,
                    kind = ErrorKind.NETWORK_OFFLINE,
                    message = routed?.message ?: "network offline"
                )
                routed.isDiskFullError() -> DownloadError(
                    code = 1006,
                    kind = ErrorKind.DISK,
                    message = routed?.message ?: "insufficient space"
                )
                else -> DownloadError(
                    code = 1000,
                    kind = ErrorKind.UNKNOWN,
                    message = routed?.message ?: (if (reason == 0) "1" else reason.toString())
                )
            }
            // The failed state keeps the clamped percent, so progress at the time of failure is
            // still shown.
            FailedState(
                contentId = contentId,
                errorMessage = mapped.message,
                errorCode = mapped.code,
                errorKind = mapped.kind,
                percent = percent,
            )
        }
        5 -> RemovingState(contentId)
        else -> IdleState(contentId)
    }
}
