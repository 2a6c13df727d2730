/*
 * Runs one deferred action chosen by the kind code a, using the two untyped operands b and c, so
 * one Runnable class can be posted to any executor or handler for many unrelated jobs. Each branch
 * casts b and c to the types it needs, so a code that doesn't match the stored objects throws
 * ClassCastException when the runnable runs, not when it is built. The branches complete a task
 * sink, forward reactive signals, report media metrics, settle player state once pending
 * acknowledgements reach zero, record a lifecycle sleep event, react to audio routing changes, and
 * start or delete monitoring spans. Code 26 posts a new instance with code 27, so those two run
 * one after the other.
 */
package com.google.firebase.messaging

import android.app.Activity
import android.content.Context
import android.content.IntentFilter
import android.content.SharedPreferences
import android.media.AudioDeviceInfo
import android.media.AudioRouting
import android.media.metrics.NetworkEvent
import android.media.metrics.PlaybackErrorEvent
import android.media.metrics.PlaybackMetrics
import android.media.metrics.PlaybackStateEvent
import android.media.metrics.TrackChangeEvent
import android.os.Handler
import android.widget.Toast
import androidx.compose.runtime.Composer
import audio.OutputCapabilities
import audio.OutputController
import audio.RendererListener
import audio.RouteListener
import checks.StateChecks
import com.google.android.gms.internal.ads.ft1
import com.newrelic.agent.android.NewRelic
import com.newrelic.agent.android.analytics.AnalyticsControllerImpl
import com.newrelic.agent.android.instrumentation.androidx.navigation.NavigationController
import com.newrelic.agent.android.sessionReplay.capture.Debouncer
import dispatch.AnalyticsEvent
import events.EventBatch
import java.text.SimpleDateFormat
import java.util.Arrays
import java.util.Date
import lifecycle.LifecycleTracker
import listeners.BatchListener
import logging.DebugLog
import app.player3.PeriodHolder
import media.PlaybackAttributes
import media.PlaylistTimeline
import metrics.MetricsCollector
import monitoring.SpanDataStore
import monitoring.SpanStartAction
import monitoring.SpanStore
import navigation.NavigationRoute
import navigation.NavigationState
import operations.SelectorOperation
import operations.WrappedOperation
import app.overlay.OverlayController
import player.CompositeTimeline
import player.PlaybackSnapshot
import player.PlayerCore
import player.RenderCounters
import player.SourceHolder
import routing.DeviceRouter
import routing.ListenerRelay
import selectors.IndexedOperation
import selectors.IndexedSelector
import selectors.MultiSpanSelector
import app.asyncactions.BookmarkLocalDataSource
import streams.StreamHandle
import tasks.TaskResultSink
import datahub.TextUtilsHelper
import wrappers.OutputHolder

/** [Runnable] that performs one of several actions, selected by [a], on [b] and [c]. */
class l_2(
    @JvmField val a: Int,
    b: Any?,
    c: Any?
) : Runnable {

    /**
     * First operand; its type depends on a, for example a MetricsCollector for codes 15 to 19.
     */
    @JvmField
    val b: Any? = b
    /**
     * Second operand. For code 26 it is an AudioRouting, and for code 27 it is the AudioDeviceInfo
     * taken from one.
     */
    @JvmField
    val c: Any? = c

    /**
     * Codes 0 to 28 have their own branches. Every other value, negative ones included, falls
     * through to span deletion.
     */
    override fun run() {
        val kind: Int = a
        when (kind) {
            // Sends the value of m.a() to setResult, and any Exception to setException, including
            // one thrown by setResult itself. Throwables that are not Exceptions propagate.
            0 -> {
                val m: m = b as m
                val successContinuation: TaskResultSink = c as TaskResultSink
                try {
                    val any: Any? = m.a()
                    successContinuation.setResult(any)
                } catch (e: Exception) {
                    successContinuation.setException(e)
                }
            }
            // Codes 1 to 4 only cast both operands and forward them to a static helper.
            1 -> {
                NewRelic.a(b as AnalyticsControllerImpl, c as String)
            }
            2 -> {
                NavigationController.g(b as NavigationState, c as Composer)
            }
            3 -> {
                NavigationController.f(b as String, c as NavigationRoute)
            }
            4 -> {
                Debouncer.a(b as Debouncer, c as Runnable)
            }
            // Codes 5 to 13 cast b to a wrapper type and pass c through its field c: as
            // onSubscribe for disposables, onNext for items, or the methods e and c otherwise.
            5 -> {
                val observer: com.uber.rxdogtag.b_2 = b as com.uber.rxdogtag.b_2
                observer.c.onSubscribe(c as io.reactivex.disposables.b_2)
            }
            6 -> {
                val observer: com.uber.rxdogtag.d_2 = b as com.uber.rxdogtag.d_2
                observer.c.onSubscribe(c as io.reactivex.disposables.b_2)
            }
            7 -> {
                val observer: com.uber.rxdogtag.d_2 = b as com.uber.rxdogtag.d_2
                observer.c.e(c)
            }
            8 -> {
                val observer: com.uber.rxdogtag.f_2 = b as com.uber.rxdogtag.f_2
                observer.c.onNext(c)
            }
            9 -> {
                val observer: com.uber.rxdogtag.f_2 = b as com.uber.rxdogtag.f_2
                observer.c.onSubscribe(c as io.reactivex.disposables.b_2)
            }
            10 -> {
                val observer: com.uber.rxdogtag.h_2 = b as com.uber.rxdogtag.h_2
                observer.c.e(c)
            }
            11 -> {
                val observer: com.uber.rxdogtag.h_2 = b as com.uber.rxdogtag.h_2
                observer.c.onSubscribe(c as io.reactivex.disposables.b_2)
            }
            12 -> {
                val subscriber: com.uber.rxdogtag.j_2 = b as com.uber.rxdogtag.j_2
                subscriber.c.onNext(c)
            }
            13 -> {
                val subscriber: com.uber.rxdogtag.j_2 = b as com.uber.rxdogtag.j_2
                subscriber.c.c(c as StreamHandle)
            }
            // Subtracts update.c from pendingAcks, and state is settled only when the count
            // reaches zero. For example, with 3 pending and update.c of 2 the count drops to 1 and
            // nothing else runs.
            14 -> {
                val player: PlayerCore = b as PlayerCore
                val update: ft1 = c as ft1
                var changed = true
                player.pendingAcks -= update.c
                val remaining: Int = player.pendingAcks
                // The reason and the pending-change flag persist on the player, so a later update
                // that brings the count to zero still reports a change flagged by an earlier one.
                if (update.d) {
                    player.pendingReason = update.e
                    player.hasPendingChange = true
                }
                if (remaining == 0) {
                    val timeline: PlaylistTimeline = (update.f as PlaybackSnapshot).timeline
                    val wasEmpty: Boolean = player.playbackState.timeline.isEmpty()
                    var windowIndex: Int = -1
                    // Going from a non-empty timeline to an empty one resets the masking index to
                    // -1 and the masking position to 0.
                    if (!wasEmpty && timeline.isEmpty()) {
                        player.maskingIndex = -1
                        player.maskingPositionMs = 0L
                    }
                    // A non-empty timeline must be a CompositeTimeline with one child per source
                    // holder, or checkState fails. Each holder then takes the child at its own
                    // index.
                    if (!timeline.isEmpty()) {
                        val list = Arrays.asList(*(timeline as CompositeTimeline).timelines)
                        StateChecks.checkState(list.size == player.holders.size)
                        for (index in 0 until list.size) {
                            (player.holders[index] as SourceHolder).timeline = list[index] as PlaylistTimeline
                        }
                    }
                    // One above Long.MIN_VALUE; it is the position passed to applyState whenever
                    // none is derived below.
                    var positionMs: Long = -9223372036854775807L
                    if (player.hasPendingChange) {
                        val bothEmpty: Boolean = (update.f as PlaybackSnapshot).timeline.isEmpty() && player.playbackState.timeline.isEmpty()
                        val samePeriod: Boolean = (update.f as PlaybackSnapshot).periodId.matches(player.playbackState.periodId)
                        val samePosition: Boolean = (update.f as PlaybackSnapshot).requestedPosition == player.playbackState.currentPosition
                        // No change is reported when both timelines are empty, or when the period
                        // id matches and the requested position equals the current one.
                        if (bothEmpty || samePeriod && samePosition) {
                            changed = false
                        }
                        if (changed) {
                            windowIndex = player.currentIndex()
                            // For a non-nested period in a non-empty timeline, the requested
                            // position is shifted by the positionOffset looked up by uid. For
                            // example, a request of 5000 with an offset of 2000 gives 7000.
                            // Otherwise the requested position is used as is.
                            if (!timeline.isEmpty() && !(update.f as PlaybackSnapshot).periodId.isNested()) {
                                val snapshot: PlaybackSnapshot = update.f as PlaybackSnapshot
                                val periodId = snapshot.periodId
                                val requested: Long = snapshot.requestedPosition
                                val uid: Any? = periodId.uid
                                val period: PeriodHolder = player.period
                                timeline.lookupPeriod(uid, period)
                                positionMs = requested + period.positionOffset
                            } else {
                                positionMs = (update.f as PlaybackSnapshot).requestedPosition
                            }
                        }
                    } else {
                        // Without a pending change, nothing counts as changed and the index and
                        // position keep their unset values.
                        windowIndex = -1
                        positionMs = -9223372036854775807L
                        changed = false
                    }
                    // The flag is cleared before applyState, so the next round of acknowledgements
                    // starts with no pending change.
                    player.hasPendingChange = false
                    player.applyState(
                        update.f as PlaybackSnapshot, 1,
                        changed, player.pendingReason, positionMs, windowIndex, false
                    )
                }
            }
            // Codes 15 to 19 pass c to the matching report method of the collector's session.
            15 -> {
                (b as MetricsCollector).session.reportTrackChangeEvent(c as TrackChangeEvent)
            }
            16 -> {
                (b as MetricsCollector).session.reportNetworkEvent(c as NetworkEvent)
            }
            17 -> {
                (b as MetricsCollector).session.reportPlaybackErrorEvent(c as PlaybackErrorEvent)
            }
            18 -> {
                (b as MetricsCollector).session.reportPlaybackMetrics(c as PlaybackMetrics)
            }
            19 -> {
                (b as MetricsCollector).session.reportPlaybackStateEvent(c as PlaybackStateEvent)
            }
            20 -> {
                // Every listener gets the same payload in list order; an exception from one stops
                // the rest from being called.
                val listeners: List<BatchListener> = b as List<BatchListener>
                val batch: EventBatch = c as EventBatch
                for (listener in listeners) {
                    listener.onEvent(batch.payload)
                }
            }
            21 -> {
                val overlayController: OverlayController = b as OverlayController
                val activity: Activity = c as Activity
                overlayController.addScreenshotButton(activity, null)
            }
            22 -> {
                val toast: Activity = b as Activity
                val string: String = c as String
                // A duration of 0 is Toast.LENGTH_SHORT.
                Toast.makeText(toast, string, 0).show()
            }
            // Records a sleep: seconds awake since the stored wake time, incremented counters and
            // totals, the last-sleep time, and a "sleep" event carrying c's entries.
            23 -> {
                val tracker: LifecycleTracker = b as LifecycleTracker
                val appAction: Map<Any?, Any?>? = c as Map<Any?, Any?>?
                val currentTimeMillis: Long = System.currentTimeMillis()
                val bookmarkLocalDataSource: BookmarkLocalDataSource = tracker.storage
                val lastWake: Long = (bookmarkLocalDataSource.preferences as SharedPreferences).getLong("timestamp_last_wake", Long.MIN_VALUE)
                val preferences: SharedPreferences = bookmarkLocalDataSource.preferences as SharedPreferences
                // Integer division truncates toward zero. For example, a wake at 1,000,000 ms with
                // now at 1,045,500 ms gives 45 seconds.
                val secondsAwake: Int = ((currentTimeMillis
                        - (if (lastWake > Long.MIN_VALUE) preferences.getLong("timestamp_last_wake", Long.MIN_VALUE) else currentTimeMillis))
                        / 1000L).toInt()
                // Each counter is read, incremented by one and written back with apply.
                val sleepCount: Int = preferences.getInt("count_sleep", 0) + 1
                preferences.edit().putInt("count_sleep", sleepCount).apply()
                preferences.getInt("count_sleep", 0)
                val totalSleepCount: Int = preferences.getInt("count_total_sleep", 0) + 1
                preferences.edit().putInt("count_total_sleep", totalSleepCount).apply()
                preferences.getInt("count_total_sleep", 0)
                // The total and prior awake counts both grow by the same secondsAwake.
                val totalSecondsAwake: Int = preferences.getInt("total_seconds_awake", 0) + secondsAwake
                preferences.edit().putInt("total_seconds_awake", totalSecondsAwake).apply()
                val priorSecondsAwake: Int = preferences.getInt("prior_seconds_awake", 0) + secondsAwake
                preferences.edit().putInt("prior_seconds_awake", priorSecondsAwake).apply()
                // c's entries are copied first, so the lifecycle keys put afterwards replace any
                // entries of the same name.
                val map: MutableMap<Any?, Any?> = LinkedHashMap()
                if (appAction != null) {
                    map.putAll(appAction)
                }
                bookmarkLocalDataSource.recordEvent("sleep")
                map.put("lifecycle_type", "sleep")
                map.put("lifecycle_secondsawake", secondsAwake.toString())
                // The shared Date is set to now and formatted into lastSleep. The same millis are
                // stored as timestamp_last_sleep.
                val lastSleepCal: Date = bookmarkLocalDataSource.date as Date
                lastSleepCal.time = currentTimeMillis
                bookmarkLocalDataSource.lastSleep = (bookmarkLocalDataSource.dateFormat as SimpleDateFormat).format(lastSleepCal)
                preferences.edit().putLong("timestamp_last_sleep", currentTimeMillis).apply()
                val analyticsEvent: AnalyticsEvent = AnalyticsEvent("sleep", map)
                tracker.dispatcher.dispatch(analyticsEvent)
            }
            24 -> {
                // Codes 24 and 25 report to the relay's renderer listener: a release with the
                // string c, or the counters in c.
                val relay: ListenerRelay = b as ListenerRelay
                val bVar: String = c as String
                val listener: RendererListener = relay.listener as RendererListener
                TextUtilsHelper.tag
                listener.onReleased(bVar)
            }
            25 -> {
                val relay: ListenerRelay = b as ListenerRelay
                val aiSummaryResult: RenderCounters = c as RenderCounters
                val listener: RendererListener = relay.listener as RendererListener
                TextUtilsHelper.tag
                listener.onCountersReported(aiSummaryResult)
            }
            26 -> {
                // Reads the currently routed device. Only when there is one does it post code 27
                // to the router's handler, so that work runs on the handler's thread.
                val router: DeviceRouter = b as DeviceRouter
                val routedDevice: AudioDeviceInfo? = (c as AudioRouting).routedDevice
                if (routedDevice != null) {
                    (router.handler as Handler).post(l_2(27, router, routedDevice))
                }
            }
            27 -> {
                val router: DeviceRouter = b as DeviceRouter
                val clickedAudioDevice: AudioDeviceInfo = c as AudioDeviceInfo
                // Acts only when a route listener is set, a capabilities watcher exists and the
                // device differs from the watcher's last one. A repeat notification for the same
                // device does nothing.
                if ((router.listener as RouteListener?) != null) {
                    val watcher = ((router.holder as OutputHolder).output as OutputController).capabilitiesWatcher
                    if (watcher != null && !clickedAudioDevice.equals(watcher.routedDevice as AudioDeviceInfo?)) {
                        // The device is stored before capabilities are rebuilt from the context,
                        // the HDMI audio plug intent, the attributes, the device and the device
                        // list. A registerReceiver call with a null receiver returns the current
                        // sticky intent, or null if there is none.
                        watcher.routedDevice = clickedAudioDevice
                        val context: Context = watcher.context as Context
                        val attributes: PlaybackAttributes = watcher.attributes as PlaybackAttributes
                        val list = watcher.deviceList()
                        OutputCapabilities.defaultEntries
                        watcher.onCapabilitiesChanged(
                            OutputCapabilities.resolve(
                                context,
                                context.registerReceiver(null, IntentFilter("android.media.action.HDMI_AUDIO_PLUG")),
                                attributes, clickedAudioDevice, list
                            )
                        )
                    }
                }
            }
            28 -> {
                // Sets the factory's b to the span name, stores the result of its b() as
                // currentSpan, then applies a start action to that span through IndexedSelector(1)
                // if it is non-null.
                val spanName: String = b as String
                val spanHandler: SpanDataStore = c as SpanDataStore
                DebugLog.log("[Monitoring] Data store is starting a new span $spanName.", "BELMETOR-SR")
                val sequenceBuilder: com.android.billingclient.api.a_2 = spanHandler.spanFactory
                sequenceBuilder.b = spanName
                spanHandler.currentSpan = sequenceBuilder.b()
                val operation = WrappedOperation(SpanStartAction())
                val selector = IndexedSelector(1)
                val store: SpanStore? = spanHandler.currentSpan
                if (store != null) {
                    SelectorOperation(operation, selector).execute(store)
                }
            }
            else -> {
                // Deletes data for the spans the selector picks from the current span store; does
                // nothing when no span is current.
                val spansSelector: MultiSpanSelector = b as MultiSpanSelector
                val spanHandler: SpanDataStore = c as SpanDataStore
                DebugLog.log("[Monitoring] Deleting multi spans data from data store", "BELMETOR-SR")
                val operation = IndexedOperation(1)
                val store: SpanStore? = spanHandler.currentSpan
                if (store != null) {
                    SelectorOperation(spansSelector, operation).executeAll(store)
                }
            }
        }
    }
}
