/*
 * Packs many unrelated one-method callbacks into one class, where each interface method casts the
 * captured target to the type it needs and acts on it. Methods with several behaviours branch on
 * kind, and their else branch takes every kind not listed. A kind paired with the wrong target
 * therefore fails with a ClassCastException when the callback runs, not when the object is built.
 * Methods with a single behaviour ignore kind entirely. The class holds no state beyond target and
 * kind, so it may be invoked repeatedly, and each call reads the target's current fields.
 */
package app.lifecycle

import ai.belmetor.bug.p
import ai.belmetor.library.screenshot.ScreenshotCaptureService
import android.content.Intent
import android.util.Log
import app.activity.ActivityState
import app.activity.CurrentActivityTracker
import app.airship.AirshipAttributes
import app.airship.AirshipReadyCallback
import app.airship.AttributeBatch
import app.captions.CaptionOutput
import app.captions.CaptionUtil
import app.captions.SeiConsumer
import app.captions.SeiReader
import app.captions.UserDataReader
import app.components.ComponentProvider
import app.components.ProviderHandler
import app.config.RemoteConfigRegistry
import app.config.RolloutsFetcher
import app.crash.CrashSettings
import app.crash.CrashState
import app.crash.ExceptionFormatter
import app.crash.FormatMode
import app.crash.HandledErrorRequest
import app.crash.NativeComponentHolder
import app.crash.ReportStore
import app.crash.RolloutsSubscriber
import app.crash.ThrowableSource
import app.messaging.EventCallback
import app.executor.ExecutionHelper
import app.extractor.TimestampConverter
import app.logging.Logs
import app.logging.SdkLog
import app.media.ListenerEvent
import app.media.MediaUtil
import app.media.ParsableBytes
import app.overlay.OverlayController
import app.overlay.WindowTask
import app.player.DefaultAllocatorSource
import app.player.PeriodAllocator
import app.player.PeriodHolder
import app.player.PeriodHolderFactory
import app.player.PeriodInfo
import app.player.PlayerCues
import app.player.PlayerDeviceInfo
import app.player.PlayerHost
import app.player.PlayerInternal
import app.player3.PlayerListener
import app.player.PlayerMetadata
import app.player.PlayerVideoSize
import app.session.SessionInfo
import app.state.SessionAction
import app.state.SettingsStore
import app.state.StateMachine
import app.tasks.TaskCallback
import app.ui.DialogFragmentHost
import app.ui.DialogScreen
import com.amplitude.android.storage.AndroidStorageContextV1
import com.amplitude.android.storage.AndroidStorageContextV2
import com.amplitude.android.utilities.AndroidStorage
import com.amplitude.core.diagnostics.DiagnosticsClient
import com.amplitude.core.diagnostics.DiagnosticsClientProvider
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesResponseListener
import com.appsflyer.internal.connectors.GoogleConnector
import com.google.android.gms.internal.ads.t2_2
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.google.firebase.messaging.b0_2
import com.google.firebase.messaging.d0_2
import com.google.gson.internal.ConstructorConstructor
import com.google.gson.internal.ObjectConstructor
import com.newrelic.agent.android.instrumentation.LogInstrumentation
import com.urbanairship.UAirship
import io.reactivex.functions.Consumer
import io.talbelia.functions.Action
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.sse.EventSource
import okhttp3.sse.EventSourceListener
import okhttp3.sse.EventSources
import java.lang.reflect.Constructor
import java.util.Date
import java.util.concurrent.CountDownLatch
import java.util.concurrent.Executor
import java.util.concurrent.ScheduledFuture

/** Shared callback implementation; [kind] selects the behaviour and [target] holds the captured object. */
class AudioClickLambda(val target: Any?, val kind: Int) :
    PeriodHolderFactory,
    EventSource.Factory,
    DiagnosticsClientProvider,
    PurchasesResponseListener,
    OnCompleteListener<Any?>,
    ObjectConstructor<Any?>,
    ListenerEvent,
    SeiConsumer,
    ProviderHandler,
    Consumer<Any?>,
    Action,
    TimestampConverter,
    AirshipReadyCallback,
    TaskCallback {

    /**
     * Multiplies the microsecond time by the stream's e before dividing by 1,000,000, so
     * sub-second precision survives, then clamps to 0..j-1. For example, timeUs 1,500,000 with e
     * 48,000 gives 72,000, and any result at or beyond j is capped at j-1.
     */
    override fun toTargetTime(timeUs: Long): Long {
        val stream = target as t2_2
        return MediaUtil.clamp(timeUs * stream.e / 1000000L, 0L, stream.j - 1L)
    }

    /**
     * Kind 21 forwards the value untouched to the captured callback, and kind 22 treats it as an
     * activity lifecycle state. Every other kind ignores the value and calls stopForeground(true)
     * on the captured service.
     */
    override fun accept(value: Any?) {
        when (kind) {
            21 -> (target as EventCallback).invoke(value)
            22 -> {
                val controller = target as OverlayController
                val state = value as ActivityState
                // Only RESUMED and DETACHED act, and all other states are ignored. On resume a
                // WindowTask is posted with the dialog's window and 1. On detach one is posted
                // with a null window and 0.
                if (state == ActivityState.RESUMED) {
                    val tracker = CurrentActivityTracker.instance
                    val ref = tracker.activityRef
                    // Prefers the activity still held by the tracker's reference, and falls back
                    // to findActivity when that reference is null or empty.
                    val activity: Any? = if (ref != null && ref.get() != null) {
                        tracker.activityRef.get()
                    } else {
                        tracker.findActivity()
                    }
                    // Nothing is posted unless the resolved activity is a DialogScreen, and it is
                    // then cast to DialogFragmentHost, so it must be one too.
                    if (activity is DialogScreen) {
                        val host = activity as DialogFragmentHost
                        val dialog = host.dialog
                        // A window is sent only when a dialog exists and its host has state at
                        // least 7 and is neither being removed nor detached.
                        if (dialog != null && host.state >= 7 && !host.removing && !host.detached) {
                            val window = dialog.window
                            OverlayController.post(WindowTask(controller, window, 1))
                        }
                    }
                } else if (state == ActivityState.DETACHED) {
                    OverlayController.post(WindowTask(controller, null, 0))
                }
            }
            else -> {
                val service = target as ScreenshotCaptureService
                val serviceState = ScreenshotCaptureService.e
                service.stopForeground(true)
            }
        }
    }

    @Suppress("UNCHECKED_CAST")
    override fun consume(presentationTimeUs: Long, data: ParsableBytes) {
        when (kind) {
            26 -> CaptionUtil.consume(
                presentationTimeUs,
                data,
                (target as SeiReader).outputs as Array<CaptionOutput>,
            )
            else -> CaptionUtil.consumeUserData(
                presentationTimeUs,
                data,
                (target as UserDataReader).outputs as Array<CaptionOutput>,
            )
        }
    }

    /**
     * Builds a fresh PeriodAllocator on every call, sharing the player's allocator source and
     * player id but starting with an empty entry map, so holders never share allocator entries.
     * The player's allocator source must be a DefaultAllocatorSource. The offset argument passes
     * through as given, next to the player's own timing offset.
     */
    override fun create(info: PeriodInfo, rendererPositionOffsetUs: Long): PeriodHolder {
        val player = target as PlayerInternal
        val renderers = player.renderers
        val trackSelector = player.trackSelector
        val allocatorSource = player.allocatorSource
        val playerId = player.playerId
        val defaultSource = allocatorSource as DefaultAllocatorSource
        val allocator = PeriodAllocator()
        allocator.source = defaultSource
        allocator.entries = HashMap<Any?, Any?>()
        allocator.playerId = playerId
        val sourceList = player.sourceList
        val emptySelectorResult = player.emptySelectorResult
        val offsetUs = player.timing.offsetUs
        return PeriodHolder(
            renderers,
            rendererPositionOffsetUs,
            trackSelector,
            allocator,
            sourceList,
            info,
            emptySelectorResult,
            offsetUs,
        )
    }

    /**
     * Kind 9 expects the target to be a Class and any other kind a Constructor.
     */
    override fun construct(): Any? = when (kind) {
        9 -> ConstructorConstructor.k(target as Class<*>)
        else -> ConstructorConstructor.l(target as Constructor<*>)
    }

    /**
     * Writes the captured map into one attribute batch and applies it once after the loop, so
     * accepted attributes go out together. Keys must be Strings: that cast sits outside the try,
     * so any other key type ends the call before apply. Keys missing from allowedKeys are skipped
     * silently.
     */
    override fun onReady(airship: UAirship) {
        val attributes = target as Map<*, *>
        val channel = airship.t
        val clock = channel.clock
        val batch = AttributeBatch(channel, clock, 1)
        for (entry in attributes.entries) {
            val key = entry.key as String
            val value = entry.value
            if (AirshipAttributes.allowedKeys.contains(key)) {
                try {
                    // The setter is chosen by runtime type, and any other type, such as a Boolean,
                    // is stored through toString, so true becomes "true". A null value makes the
                    // !! throw, which the catch below logs, leaving that key out.
                    when (value) {
                        is Date -> batch.setDate(key, value)
                        is Double -> batch.setDouble(key, value)
                        is Float -> batch.setFloat(value, key)
                        is Long -> batch.setLong(value, key)
                        is Int -> batch.setInt(value, key)
                        is String -> batch.setString(key, value)
                        else -> batch.setString(key, value!!.toString())
                    }
                } catch (e: Exception) {
                    // A failed setter is logged for that attribute only, so the remaining keys and
                    // the final apply still run.
                    val message = e.message
                    Logs.logger.warn("Error while setting Airship attribute: - " + value + " ; " + message)
                }
            }
        }
        batch.apply()
    }

    /**
     * Counts the captured latch down once per task, whatever the task's outcome. A thread waiting
     * on the latch resumes when the count reaches zero.
     */
    override fun onTask(task: Task<*>): Any? {
        (target as CountDownLatch).countDown()
        return null
    }

    /**
     * Kinds 2 and 3 expect the two storage context types. Any other kind expects the target to be
     * a DiagnosticsClient already.
     */
    override fun get(): DiagnosticsClient = when (kind) {
        2 -> AndroidStorageContextV1.a(target as AndroidStorageContextV1)
        3 -> AndroidStorageContextV2.a(target as AndroidStorageContextV2)
        else -> AndroidStorage.a(target as DiagnosticsClient)
    }

    @Suppress("UNCHECKED_CAST")
    override fun handle(provider: ComponentProvider) {
        // Kind 18 stores the provided component in the holder. Any other kind registers the
        // captured subscriber with Remote Config rollouts in the firebase namespace.
        when (kind) {
            18 -> {
                val holder = target as NativeComponentHolder
                // Level 3 is Log.DEBUG, so the message is written only when debug logging is
                // enabled for this tag.
                if (Log.isLoggable("FirebaseCrashlytics", 3)) {
                    LogInstrumentation.d("FirebaseCrashlytics", "Crashlytics native component now available.", null)
                }
                // provider.get() must return a NativeComponentHolder, and a later call with
                // another provider replaces the stored value.
                holder.componentRef.set(provider.get() as NativeComponentHolder)
            }
            else -> {
                val subscriber = target as RolloutsSubscriber
                // The subscriber joins the rollouts' subscriber set before the fetch starts. The
                // continuation on the fetched task runs on the rollouts' own executor.
                val rollouts = (provider.get() as RemoteConfigRegistry).forNamespace("firebase").rollouts
                (rollouts.subscribers as MutableSet<Any?>).add(subscriber)
                val task = (rollouts.fetcher as RolloutsFetcher).fetch()
                task.e(rollouts.executor as Executor, p(15, rollouts, task, subscriber))
                if (Log.isLoggable("FirebaseCrashlytics", 3)) {
                    LogInstrumentation.d("FirebaseCrashlytics", "Registering RemoteConfig Rollouts subscriber", null)
                }
            }
        }
    }

    /**
     * Delivers the captured value to a PlayerListener: kinds 11 to 14 each have their own
     * callback, and every other kind reports a video size. Kind 12 reads the media metadata each
     * time a listener is invoked, so it reflects the host's current value rather than the value at
     * construction.
     */
    override fun invoke(listener: Any?) {
        when (kind) {
            11 -> {
                val cues = target as PlayerCues
                (listener as PlayerListener).onCues(cues)
            }
            12 -> {
                val host = target as PlayerHost
                (listener as PlayerListener).onMediaMetadataChanged(host.impl.mediaMetadata)
            }
            13 -> {
                val metadata = target as PlayerMetadata
                (listener as PlayerListener).onMetadata(metadata)
            }
            14 -> {
                val deviceInfo = target as PlayerDeviceInfo
                (listener as PlayerListener).onDeviceInfoChanged(deviceInfo)
            }
            else -> {
                val videoSize = target as PlayerVideoSize
                (listener as PlayerListener).onVideoSizeChanged(videoSize)
            }
        }
    }

    override fun newEventSource(request: Request, listener: EventSourceListener): EventSource =
        EventSources.a(target as OkHttpClient, request, listener)

    /**
     * The completed task's result is never read, and only kind picks the action. The fallback
     * cancels the captured future without interrupting it if it is already running.
     */
    override fun onComplete(task: Task<Any?>) {
        when (kind) {
            6 -> b0_2.b(target as Intent)
            7 -> (target as d0_2).b.d(null)
            else -> (target as ScheduledFuture<*>).cancel(false)
        }
    }

    override fun onQueryPurchasesResponse(billingResult: BillingResult, purchases: MutableList<Purchase>) {
        GoogleConnector.a(target as GoogleConnector, billingResult, purchases)
    }

    @Suppress("UNCHECKED_CAST")
    override fun run() {
        val request = target as HandledErrorRequest
        val error = request.error as Throwable?
        val attributes = request.attributes as Map<Any?, Any?>?
        if (error != null) {
            SdkLog.debug("BELMETOR-CR", "Reporting handled exception: " + error.message)
            if (!CrashSettings.isHandledReportingEnabled()) {
                SdkLog.error("BELMETOR-CR", "HandledExceptionReporting is disabled, Couldn't report error")
                return
            }
            SdkLog.verbose("BELMETOR-CR", "Creating formatted exception for error: " + error.javaClass.canonicalName)
            var json = ExceptionFormatter(FormatMode.DEFAULT, ThrowableSource(error)).json
            // An empty formatted JSON object counts as no result, so an error whose formatting
            // produces nothing is not reported.
            if (json.length() == 0) {
                json = null
            }
            if (json != null) {
                SdkLog.warn(
                    "BELMETOR-CR",
                    "Grouping string not provided. This crash will be grouped by the default grouping algorithm.",
                )
                if (CrashSettings.isReportingEnabled()) {
                    if (!CrashSettings.isHandledReportingEnabled()) {
                        SdkLog.error("BELMETOR-CR", "HandledExceptionReporting is disabled, Couldn't report error")
                        return
                    }
                    val sessionId = SessionInfo.currentSessionId()
                    // Creates the shared ReportStore on first use, and later calls reuse it.
                    if (ReportStore.instance == null) {
                        ReportStore.instance = ReportStore(23)
                    }
                    CrashState.getInstance()
                    // When the crash state is active and a cleanup is pending, the STOP_DELETE
                    // action is applied before the report is queued.
                    if (CrashState.isActive() && SettingsStore.getInstance().cleanupPending) {
                        StateMachine.getInstance().apply(SessionAction.STOP_DELETE)
                    }
                    // The report is written asynchronously on the CRASHES executor and carries the
                    // JSON, the attributes (possibly null) and the session id read above.
                    ExecutionHelper.executorFor("CRASHES").execute(HandledCrashTask(json, attributes, null, sessionId))
                    return
                }
            }
        }
    }
}
