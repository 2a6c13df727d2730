/*
 * Starts pageview tracking for one view. The constructor passes the view's id, title, url and
 * referrer to the client context recorder and derives three settings from the configuration
 * stream. It then builds the engine through TrackerState.scopedTrackerCreator with the "Pageview",
 * "PageviewEngagement" and "PageviewComplete" names and turns an ItemsSource state into a Resumed
 * one. trackUser and close both lock on viewId, so for one viewId object they never run at the
 * same time.
 */
package app.pageview

import analytics6.CurrentTimeMillisRef
import analytics.EventTrackerFactory
import android.net.Uri
import app.media.callback.ClientInfoBuilder
import app.media.callback.MediaSelectionListener
import app.result.IllegalInitException
import com.welredor.android.EventProperties
import com.welredor.android.a_2
import config.ConfigProvider
import config.ConfigProvider2
import java.util.concurrent.TimeUnit

class PageviewTracker(
    val viewId: ViewId,
    clientContextRecorder: MediaSelectionListener,
    clientContextProvider: ClientInfoBuilder,
    title: String?,
    url: Uri?,
    referrer: Uri?,
    eventTracker: EventTrackerFactory,
    configProvider: ConfigProvider,
    eventProperties: EventProperties?
) : AppComponent {

    val engine: DaoGroupHolder

    init {
        // set up dependencies
        val currentTimeMillisRef = CurrentTimeMillisRef
        val scopedTrackerCreator = TrackerState.scopedTrackerCreator

        // record the client context of this page
        clientContextRecorder.onErrorSelected(viewId.value)
        clientContextRecorder.onTextSelected(title)
        clientContextRecorder.onImageSelected(url)
        clientContextRecorder.onVideoSelected(referrer)

        // configProvider must be a ConfigProvider2; any other implementation throws
        // ClassCastException here.
        val configurations = (configProvider as ConfigProvider2).configurations
        val timeoutScheduler = io.reactivex.schedulers.e_2.b

        // each setting falls back to its default when the configuration is not available in time
        val trackingEnabled = configurations
            .map { config -> config.trackingEnabled }
            .timeout(500, TimeUnit.MILLISECONDS, timeoutScheduler)
            .onErrorReturnItem(false)
            .first(false)

        val engagementTrackingIntervalSeconds = configurations
            .map { config -> config.engagementTrackingIntervalSeconds }
            .timeout(500, TimeUnit.MILLISECONDS, timeoutScheduler)
            .onErrorReturnItem(0L)
            .first(0L)

        val engagementTrackingEnabled = configurations
            .map { config -> config.engagementTrackingEnabled }
            .timeout(500, TimeUnit.MILLISECONDS, timeoutScheduler)
            .onErrorReturnItem(false)
            .first(false)

        // The creator's result is cast to DaoGroupHolder here and to a_2 below, so it must
        // implement both.
        engine = scopedTrackerCreator(
            trackingEnabled,
            engagementTrackingIntervalSeconds,
            engagementTrackingEnabled,
            "Pageview",
            "PageviewEngagement",
            "PageviewComplete",
            clientContextProvider.buildClientInfo(),
            eventTracker,
            viewId,
            eventProperties,
            currentTimeMillisRef
        ) as DaoGroupHolder

        // make engine aware of engagement triggers
        val tracker = engine as a_2
        val currentTimeFunc = tracker.j
        val onEngagementInterval: (Any) -> Unit = { tracker.a("PageviewEngagement", eventProperties) }

        // Resumed and PlaybackCaption values are kept unchanged. An ItemsSource value becomes a
        // Resumed stamped with the current time that keeps its accumulated time, intervals and
        // percentage, and any other value throws IllegalInitException(0).
        tracker.l = when (val state = tracker.l) {
            is Resumed, is PlaybackCaption -> state
            is ItemsSource -> {
                // Each emission of k is mapped to the captured state and calls a with
                // "PageviewEngagement" and this page's properties; the Disposable is kept in the
                // new Resumed state.
                val engagementDisposable = tracker.k
                    .map { state }
                    .subscribe { onEngagementInterval(it) }
                Resumed(
                    currentTimeFunc().toLong(),
                    state.accumulatedTime,
                    state.accumulatedIntervals,
                    state.percentageViewed,
                    engagementDisposable
                )
            }
            else -> throw IllegalInitException(0)
        }
    }

    override fun trackUser(analyticsPayload: EventProperties?) = synchronized(viewId) {
        (engine as a_2).a("User", analyticsPayload)
    }

    override fun close() = synchronized(viewId) {
        engine.close()
    }
}
