/*
 * Logs Media3 load events only for timeline windows other than the current one, under the
 * PlayerPreload tag. Load starts are deduplicated per window through the controller's observers
 * set. Completions and non-cancelled errors are logged every time they occur.
 */
package app.playback2

import androidx.media3.exoplayer.analytics.AnalyticsListener
import androidx.media3.exoplayer.source.LoadEventInfo
import androidx.media3.exoplayer.source.MediaLoadData
import java.io.IOException
import timber.log.Timber

/**
 * Logs load events for media windows other than the one currently playing.
 */
class PreloadEventListener(
    val owner: PlaybackController,
) : AnalyticsListener {
    override fun onLoadCompleted(
        eventTime: AnalyticsListener.EventTime,
        loadEventInfo: LoadEventInfo,
        mediaLoadData: MediaLoadData,
    ) {
        val loadedWindow = eventTime.windowIndex
        if (loadedWindow == eventTime.currentWindowIndex) {
            return
        }

        // Timber.tag applies only to the next log call on this thread, so it is set again before
        // each log.
        Timber.tag("PlayerPreload")
        Timber.d(
            "preload load done window=%s type=%s uri=%s",
            loadedWindow,
            mediaLoadData.dataType,
            loadEventInfo.uri,
        )
    }

    override fun onLoadError(
        eventTime: AnalyticsListener.EventTime,
        loadEventInfo: LoadEventInfo,
        mediaLoadData: MediaLoadData,
        error: IOException,
        wasCanceled: Boolean,
    ) {
        val failedWindow = eventTime.windowIndex
        // Cancelled loads are dropped, so only loads that ended in an IOException reach the error
        // log.
        if (failedWindow == eventTime.currentWindowIndex || wasCanceled) {
            return
        }

        Timber.tag("PlayerPreload")
        Timber.e(
            error,
            "preload load failed window=%s type=%s uri=%s",
            failedWindow,
            mediaLoadData.dataType,
            loadEventInfo.uri,
        )
    }

    override fun onLoadStarted(
        eventTime: AnalyticsListener.EventTime,
        loadEventInfo: LoadEventInfo,
        mediaLoadData: MediaLoadData,
        retryCount: Int,
    ) {
        val requestedWindow = eventTime.windowIndex
        // Order matters here. Retries and current-window loads return before add is reached, so
        // only the first attempt for a new window is recorded. When add returns false, the window
        // was already logged. Windows are not removed here, so each index is logged at most once
        // for the life of the set.
        if (retryCount != 0 || requestedWindow == eventTime.currentWindowIndex || !owner.observers.add(requestedWindow)) {
            return
        }

        Timber.tag("PlayerPreload")
        Timber.d(
            "preload start window=%s current=%s uri=%s",
            requestedWindow,
            eventTime.currentWindowIndex,
            loadEventInfo.uri,
        )
    }
}
