/*
 * Packs several unrelated roles into one class: the constructor that runs fixes `type` and fills
 * the three shared slots `primary`, `secondary` and `flag` with the state of one role. The roles
 * include text-field selection dragging, crash-report request callbacks, a media play request, ad
 * URI handling, a connectivity monitor, a set of tracked requests, a back-progress task and
 * app-launch recording. Most methods cast the slots straight to the types of their own role, so
 * calling one on an instance built for another role throws ClassCastException. Only `s`, `v` and
 * `toString` branch on `type`. The selection methods share state: `startPlayback` clears `flag`
 * when the range changes, and `release` finishes the drag only while it stays set.
 */
package app.core7

import ai.belmetor.library.networkv2.RequestResponse
import android.content.ContentValues
import android.content.Context
import android.content.SharedPreferences
import android.net.ConnectivityManager
import android.net.Network
import android.net.Uri
import android.os.Binder
import android.os.Parcel
import android.os.RemoteException
import android.support.v4.media.session.b_2
import android.util.Log
import actions.ExecuteAction
import adslog.AdLog
import adsutil.AdLogLevel
import apmconfig.ApmConfigurationProviderImpl
import applaunch.AppLaunchDataRepository
import applaunch.ConfigProviderInitializer
import applaunch.HandlerInitializer
import backhandling.BackCallback
import backtasks.BackProgressTask
import cache.AppLaunchCacheHandler
import callbacks.DefaultNetworkCallback
import channels.ChannelImpl
import channels.OverflowStrategy
import checks.Checks
import cleanup.CrashCleanup
import com.google.android.gms.internal.ads.bu_2
import com.google.android.gms.internal.ads.jd_2
import com.google.android.gms.internal.ads.jl_2
import com.google.android.gms.internal.ads.kh_2
import com.google.android.gms.internal.ads.ol_2
import com.google.android.gms.internal.ads.or0_2
import com.google.android.gms.internal.ads.rr0_2
import com.google.android.gms.internal.ads.t81_2
import com.google.android.gms.internal.ads.ts0_2
import com.google.android.gms.internal.ads.yi_2
import com.google.android.gms.internal.ads.zt_2
import com.google.android.gms.internal.measurement.i4_2
import com.newrelic.agent.android.instrumentation.LogInstrumentation
import commands.CommandState
import commands.CommandsBuilder
import connectivity.NetworkStateMonitor
import coroutines.CoroutineLauncher
import coroutines.TaskHandle
import coroutines.TaskScope
import crashes.CrashReport
import crashreporting.RequestCallbacks
import di.ServiceLocator
import editing.EditValue
import errorlog.ErrorLogger
import errors.ThrottledRequestException
import events.PointerEventData
import feedback.FeedbackPerformer
import flags.FlagSingletons
import futures.CallbackRunner
import futures.ResultCallback
import geometry.PackedRange
import handlers.AppLaunchesHandler
import helpers.ConnectivityManagerSupplier
import helpers.ErrorReporting
import input.PointerChange
import input.PointerIds
import java.util.ArrayList
import java.util.Collections
import java.util.HashMap
import java.util.HashSet
import java.util.WeakHashMap
import java.util.concurrent.CancellationException
import kotlin.coroutines.CoroutineContext
import launches.AppLaunchModelFactory
import launchstate.StartupFlag
import app.result.LazyFactory
import app.result.LazyValue
import logging.ResponseLogHelper
import logs.ApmLogger
import mediasession.ControllerHandle
import mediasession.PlaybackSession
import messaging.ChannelFactory
import metadata.SessionMetaDataHandler
import model.AppLaunch
import nodes.InputNode
import options.HandlerOptions
import org.json.JSONException
import org.json.JSONObject
import release.Releasable
import requests.TrackedRequest
import scope.ScopeProvider
import selection.AdjustmentMode
import selection.Adjustments
import selection.ApiService
import selection.FieldSelectionController
import sessions.SessionManager
import signals.SignalGenerator
import stages.AppLaunchStage
import stages.StageTiming
import state.StateStore
import suppliers.MemoizedSupplier
import support.SessionExecutor
import textstate.HandleKind
import util.Logs
import util.PlayerUtil

/**
 * Each interface method serves one role and reads only the slots that role's constructor filled.
 */
class MultiPurposeHandler : ApiService,
    t81_2,
    ResultCallback,
    RequestCallbacks {

    // Selects which of the handler's roles this instance plays.
    @JvmField
    val type: Int

    /**
     * First state slot; its type depends on the role, for example the launch repository, the
     * network monitor, the weak request set, the remembered selection range or the outer request
     * callbacks.
     */
    @JvmField
    var primary: Any? = null

    /**
     * Second state slot; for example the selection controller, the crash report, the playback
     * session, the lock object or the strong request set.
     */
    @JvmField
    var secondary: Any? = null

    /**
     * Role-specific switch: whether the network callback is registered, whether the initial
     * selection range is still current, whether to clean up a failed crash report, or whether to
     * start playback when play is requested.
     */
    @JvmField
    var flag: Boolean = false

    /**
     * Type 5: `s` and `v` hand `d` back to `c`, and the boolean (named `secondary` here) decides
     * whether they also call `c.h()`.
     */
    constructor(c: rr0_2, d: or0_2, secondary: Boolean) {
        type = 5
        primary = c
        this.secondary = d
        flag = secondary
    }

    /**
     * The first argument goes into `secondary` and the second into `primary`, and `dummy` becomes
     * the type. Callers must order them that way, for example the playback session first and the
     * controller handle second for `onPlayRequested`, or the lock object first and the resource
     * second for `closeResource`.
     */
    constructor(any: Any?, secondary: Any?, flag: Boolean, dummy: Int) {
        type = dummy
        this.secondary = any
        primary = secondary
        this.flag = flag
    }

    /**
     * With 13, `primary` is a weak-keyed set, so a request it holds can be collected once nothing
     * else refers to it, and `secondary` is a strong HashSet. `removeCallback` and `toString` read
     * both sets. Any other value gets an empty list and map instead.
     */
    constructor(dummy: Int) {
        type = dummy
        when (dummy) {
            13 -> {
                primary = Collections.newSetFromMap(WeakHashMap<Any, Boolean>())
                secondary = HashSet<Any>()
            }
            else -> {
                primary = ArrayList<Any>()
                secondary = HashMap<Any, Any>()
                flag = false
            }
        }
    }

    /**
     * Type 3: copies three values out of `s` before calling `s.C()`, so the values are read before
     * that call runs.
     */
    constructor(s: jd_2) {
        type = 3
        primary = s.z()
        flag = s.A()
        secondary = s.B()
        s.C()
    }

    /**
     * Type 1, app-launch recording: `primary` holds the shared repository and `secondary` the
     * lazily built configuration provider that `recordAppLaunch` reads. The `HandlerInitializer`
     * lazy value is created but not kept.
     */
    constructor(appStartedInBackground: StartupFlag, c: Boolean, appLaunchModelFactory: AppLaunchModelFactory) {
        type = 1
        flag = c

        // The repository is shared through the service locator and created lazily.
        val repository = synchronized(ServiceLocator::class.java) {
            // The check and the creation run under the same lock, so two threads building handlers
            // at once still share a single repository.
            if (ServiceLocator.appLaunchDataRepository == null) {
                ServiceLocator.appLaunchDataRepository = AppLaunchDataRepository()
            }
            ServiceLocator.appLaunchDataRepository
        }
        primary = repository
        secondary = LazyFactory.create(ConfigProviderInitializer.INSTANCE)
        LazyFactory.create(HandlerInitializer.INSTANCE)

        // `invoke()` must yield a Boolean; a launch that started in the background is recorded as
        // not launched in the foreground.
        repository.launchedInForeground = !(appStartedInBackground.invoke() as Boolean)
    }

    /**
     * Type 9, crash reporting: `primary` gets the outer callbacks, `secondary` the report, and
     * `flag` decides whether `onResult` cleans up the report after a failure.
     */
    constructor(j: CrashReport, c: RequestCallbacks, dummy: Boolean) {
        type = 9
        primary = c
        flag = dummy
        secondary = j
    }

    constructor(
        b2: Boolean,
        stateStore: StateStore,
        coroutineScope: ScopeProvider,
        subscriptionCoroutineContextOverride: CoroutineContext,
        onExecute: ExecuteAction
    ) {
        // Type 14 keeps only the flag, the coroutine context and the action; the store and scope
        // arguments are not stored.
        type = 14
        flag = b2
        primary = subscriptionCoroutineContextOverride
        secondary = onExecute
    }

    /**
     * Type 10: `isEntryActive` searches the pointer changes held in `secondary`.
     */
    constructor(secret: InputNode, key: PointerEventData) {
        type = 10
        primary = secret
        secondary = key
    }

    /**
     * With 4, `secondary` becomes a plain object that `closeResource` locks on. Any other value
     * builds the connectivity role: an empty registration set in `secondary`, and in `primary` a
     * monitor whose memoized supplier looks up the ConnectivityManager once. `getInstance` uses 0.
     */
    constructor(c: Context, dummy: Int) {
        type = dummy
        when (dummy) {
            4 -> {
                secondary = Any()
            }
            else -> {
                secondary = HashSet<Any>()

                val supplier = ConnectivityManagerSupplier(c)
                val memoized = MemoizedSupplier(supplier)
                val listener = ConnectivityListener(this)

                primary = NetworkStateMonitor(memoized, listener)
            }
        }
    }

    /**
     * Type 11 pairs the options with a fresh CommandState.
     */
    constructor(osSite: HandlerOptions) {
        type = 11
        primary = osSite
        secondary = CommandState()
    }

    /**
     * Type 7: `primary` holds a new channel and `secondary` the handle of a task launched in `i`
     * that receives this handler; `cancelPending` shuts both down.
     */
    constructor(i: TaskScope, a1: Boolean, function: Function2<*, *, *>, callback: BackCallback) {
        type = 7
        flag = a1
        primary = ChannelFactory.create(-2, 4, OverflowStrategy.SUSPEND)
        secondary = CoroutineLauncher.launch(
            i,
            null,
            null,
            BackProgressTask(callback, function, this, null, 20),
            3
        )
    }

    /**
     * Type 2, selection: `flag` starts true and no range is stored, so `release` before any start
     * finishes the drag with a null range.
     */
    constructor(service: FieldSelectionController) {
        type = 2
        secondary = service
        flag = true
    }

    companion object {

        /**
         * Volatile, so the unlocked first check in `getInstance` sees either null or a fully built
         * instance.
         */
        @Volatile
        @JvmField
        var instance: MultiPurposeHandler? = null

        @JvmStatic
        fun getInstance(context: Context): MultiPurposeHandler {

            if (instance == null) {

                synchronized(MultiPurposeHandler::class.java) {

                    if (instance == null) {

                        instance =
                            MultiPurposeHandler(context.applicationContext, dummy = 0)
                    }
                }
            }

            return instance!!
        }
    }

    /**
     * Finishes the drag with the remembered initial range, but only while `startPlayback` has not
     * cleared `flag` because the range moved.
     */
    override fun release() {
        if (flag) {
            FieldSelectionController.finishDrag(secondary as FieldSelectionController, primary as PackedRange?)
        }
    }

    /**
     * Begins a selection drag: returns false when the controller is disabled, its text is empty or
     * no layout exists yet. Otherwise it gives haptic feedback, records the start position, resets
     * the previous raw offset to -1 and enters selection mode before the first selection update.
     */
    override fun startPlaybackAt(
        positionMs: Long,
        source: AdjustmentMode,
        sessionCompatId: Int
    ): Boolean {
        val controller = secondary as FieldSelectionController

        if (controller.isEnabled() && controller.currentValue().annotatedText.text.length != 0) {
            val layoutState = controller.layoutState
            if (layoutState != null && layoutState.getLayoutResult() != null) {
                val haptics = controller.haptics
                if (haptics != null) {
                    val feedbackType = FeedbackPerformer.DEFAULT
                    haptics.perform()
                }
                controller.dragBeginPosition = positionMs
                controller.previousRawDragOffset = -1
                controller.enterSelectionMode(true)

                // `startPlayback` compares the new range with the range stored earlier and may
                // clear `flag`; the block below then sets it again for multi-click starts.
                val range = startPlayback(
                    controller.currentValue(),
                    controller.dragBeginPosition,
                    true,
                    source
                )

                // Multi-click starts remember the initial range.
                if (sessionCompatId >= 2) {
                    flag = true
                    // For example, with `sessionCompatId` 2 the range from this update is stored,
                    // so `release` later finishes the drag with it.
                    primary = PackedRange(range)
                }

                return true
            }
        }

        return false
    }

    /**
     * Continues a drag at `shelfIndex`. Unlike the start methods it does not reject empty text and
     * does not move `dragBeginPosition`; it updates as a later step with no adjustment.
     */
    override fun resumeAt(shelfIndex: Long): Boolean {
        val controller = secondary as FieldSelectionController

        val layoutState = controller.layoutState

        if (layoutState != null && layoutState.getLayoutResult() != null && controller.isEnabled()) {
            controller.previousRawDragOffset = -1
            val haptics = controller.haptics
            if (haptics != null) {
                val feedbackType = FeedbackPerformer.DEFAULT
                haptics.perform()
            }

            startPlayback(
                controller.currentValue(),
                shelfIndex,
                false,
                Adjustments.NONE
            )

            return true
        }

        return false
    }

    /**
     * Failure path of the crash-report request; `result` must be a Throwable. A throttled error
     * goes straight to the outer callbacks, without logging or cleanup.
     */
    override fun onResult(result: Any?) {
        val error = result as Throwable
        val callbacks = primary as RequestCallbacks

        if (error is ThrottledRequestException) {
            callbacks.onResult(error)
            return
        }

        ErrorLogger.log("Reporting crash got error: " + error.message, "BELMETOR-CR", error)
        b_2.t("CrashesService", "reportingCrashRequest got error: ", error)
        ErrorReporting.logError(error, StringBuilder("Reporting crash got error: "), error, 0)

        // Only when `flag` was set at construction is the report removed by its identifier before
        // the error is forwarded.
        if (flag) {
            CrashCleanup.cleanUp((secondary as CrashReport).metadata.identifier)
        }
        callbacks.onResult(error)
    }

    /**
     * Success path: logs the status and body, then passes the body's "id" string to the outer
     * `onParsed`. For example, body {"id":"abc"} yields `onParsed("abc")`.
     */
    override fun onParsed(result: Any?) {
        val requestResponse = result as RequestResponse

        val callbacks = primary as RequestCallbacks

        b_2.O(
            "BELMETOR-CR",
            ResponseLogHelper.appendStatus(
                requestResponse,
                StringBuilder("reportingCrashRequest Succeeded, Response code: "),
                "BELMETOR-CR",
                "reportingCrashRequest Succeeded, Response body: "
            ).append(requestResponse.responseBody).toString()
        )

        try {
            // The crash id is read from the response body
            if (requestResponse.responseBody != null) {
                val jsonObject = JSONObject(requestResponse.responseBody as String)
                val crashReportId = jsonObject.getString("id")
                callbacks.onParsed(crashReportId)
                return
            }
            callbacks.onResult(
                JSONException("requestResponse.getResponseBody() returned null")
            )
        } catch (e: JSONException) {
            e.printStackTrace()
            callbacks.onResult(e)
        }
    }

    /**
     * Acts only when `result` is true; `flag` carries whether to start playback after the play
     * button action.
     */
    override fun onPlayRequested(result: Any?) {
        if (result as Boolean) {
            val session = this.secondary as PlaybackSession
            val controller = this.primary as ControllerHandle
            val playWhenReady = flag

            val hasCurrentItem = session.player.isCommandAvailable(16) && session.player.getCurrentMediaItem() != null
            val canResume = session.player.isCommandAvailable(31) || session.player.isCommandAvailable(20)

            val resolvedController = session.resolveController(controller)
            val builder = CommandsBuilder()
            builder.flags.add(1)
            val commands = builder.build()

            // With no current item but a command that permits resumption, the callback must return
            // a non-null future, or `checkNotNull` fails. Its listener runs on the session
            // executor, and this method returns without the play button action.
            if (!hasCurrentItem && canResume) {
                val future = session.callback.onPlaybackResumption(session.session, resolvedController)
                Checks.checkNotNull(future, "Callback.onPlaybackResumption must return a non-null future")

                val resumptionCallback = i4_2(session, resolvedController, playWhenReady, commands)
                val executor = SessionExecutor(session, 5)
                future.addListener(CallbackRunner(0, future, resumptionCallback), executor)
                return
            }
            // With no current item and no resumption, the warning is logged and the play button
            // action still runs.
            if (!hasCurrentItem) {
                Logs.warn(
                    "MediaSessionImpl",
                    "Play requested without current MediaItem, but playback resumption prevented by missing available commands"
                )
            }
            PlayerUtil.handlePlayButtonAction(session.player)

            if (playWhenReady) {
                session.handlePlayRequest(resolvedController)
            }
        }
    }

    override fun onFailure(t: Throwable) {
        Logs.error("MediaSessionImpl", "Failed calling onPlayRequested", t)
    }

    /**
     * Type 5 marks `d` with `b(true)` and hands it to the owner. Other types take `data` as a
     * List<Uri>, count a tap at most once per call when any URI is tracked, and send the list
     * through the service with code 1. When tracking is enabled or `flag` is set, each URI is then
     * pinged.
     */
    override fun s(data: Any?) {
        when (type) {
            5 -> {
                val result = secondary as or0_2
                result.b(true)

                val owner = primary as rr0_2
                owner.a(result)
                if (flag) owner.h()
            }

            else -> {
                val uris = data as List<Uri>
                try {

                    val result = secondary as SignalGenerator

                    val downloadProgress = result.clickPaths
                    val notGrantAccess = result.clickHosts

                    val backup: ts0_2 = result.pingSender
                    for (u in uris) {
                        if (SignalGenerator.isTrackedUri(
                                u, notGrantAccess, downloadProgress
                            )
                        ) {
                            // `break` stops after the first tracked URI, so a list of three
                            // tracked URIs adds 1, not 3.
                            result.tapCount.getAndIncrement()
                            break
                        }
                    }

                    val service: kh_2 = (primary as bu_2) as zt_2
                    val parcel: Parcel = service.i1()
                    parcel.writeTypedList(uris)
                    service.b3(parcel, 1)

                    if (result.trackingEnabled || flag) {
                        for (uri in uris) {
                            if (SignalGenerator.isTrackedUri(
                                    uri, notGrantAccess, downloadProgress
                                )
                            ) {
                                // A tracked URI is pinged in the form `withSignal` returns, and
                                // `continue` skips the flag check below.
                                backup.b(
                                    SignalGenerator.withSignal(
                                        uri, result.signal, "1"
                                    ).toString(), null, null, null
                                )
                                continue
                            } else {
                                val t8: jl_2 = ol_2.t8
                                // An untracked URI is pinged unchanged only when the `t8` flag
                                // reads true.
                                if (FlagSingletons.instance.flagReader
                                        .read(t8) as Boolean
                                ) {
                                    backup.b(
                                        uri.toString(), null, null, null
                                    )
                                }
                            }
                        }
                    }

                } catch (e: RemoteException) {
                    val level = AdLogLevel.level
                    AdLog.error("", e)
                }
            }
        }

    }

    /**
     * Removes the request from both sets and returns true if it was in either. A null request
     * counts as removed.
     */
    fun removeCallback(callback: TrackedRequest?): Boolean {
        if (callback == null) {
            return true
        }
        val wasPresent: Boolean =
            (this.primary as MutableSet<TrackedRequest?>).remove(callback)

        val parent = this.secondary as HashSet<TrackedRequest?>
        var removed = true

        // `parent.remove` is evaluated whatever `wasPresent` is, so the request leaves both sets.
        // For example, a request held only in the weak set gives `wasPresent` true and
        // `parent.remove` false, and the method returns true.
        if (!parent.remove(callback) && !wasPresent) {
            removed = false
        }
        // A request held in either set is cleared once removed.
        if (removed) {
            callback.clear()
        }
        return removed
    }

    /**
     * Registers for default-network changes once and only after something is held in `secondary`.
     * Before registering, `isConnected` is seeded from the current active network.
     */
    fun registerIfNeeded() {
        if (!flag && !(secondary as HashSet<*>).isEmpty()) {
            val monitor = primary as NetworkStateMonitor
            val supplier = monitor.connectivityManagerSupplier as MemoizedSupplier<*>
            val activeNetwork: Network? = (supplier.get() as ConnectivityManager).activeNetwork
            var registered = false
            monitor.isConnected = activeNetwork != null
            try {
                (supplier.get() as ConnectivityManager).registerDefaultNetworkCallback(
                    monitor.networkCallback as DefaultNetworkCallback
                )
                registered = true
            } catch (e: RuntimeException) {
                if (Log.isLoggable("ConnectivityMonitor", 5)) {
                    LogInstrumentation.w("ConnectivityMonitor", "Failed to register callback", e)
                }
            }
            // A RuntimeException while registering leaves `flag` false, so the next call tries
            // again.
            flag = registered
        }
    }

    /**
     * Type 5 acts only when `result.c()` is true: it stores the error, marks `b(false)` and hands
     * the result to the owner. Other types send "Internal error: " plus the message with code 2,
     * which reads "Internal error: null" when the message is null.
     */
    override fun v(error: Throwable) {

        when (type) {
            5 -> {
                val result = secondary as or0_2
                if (!result.c()) return
                val owner = primary as rr0_2

                result.d(error)
                result.b(false)
                owner.a(result)
                if (flag) owner.h()
            }

            else -> {
                try {
                    val bu = primary as bu_2
                    val message = error.message
                    val message2 =
                        "Internal error: $message"
                    val service: kh_2 = bu as zt_2
                    val parcel = service.i1()
                    parcel.writeString(message2)
                    service.b3(parcel, 2)
                } catch (e: RemoteException) {
                    val level = AdLogLevel.level
                    AdLog.error("", e)
                }
            }
        }
    }

    /**
     * Updates the controller's selection to `position`, where `firstCmd` marks the first step of a
     * drag, and returns the packed range.
     */
    fun startPlayback(
        value: EditValue,
        position: Long,
        firstCmd: Boolean,
        source: AdjustmentMode
    ): Long {

        val controller = secondary as FieldSelectionController

        val range = FieldSelectionController.updateSelection(
            controller,
            value,
            position,
            firstCmd,
            false,
            source,
            false,
            null
        )

        // Any range that differs from the stored initial range clears `flag`, so a later `release`
        // no longer finishes the drag.
        if (!PackedRange.sameAs(range, primary as PackedRange?)) {
            flag = false
        }

        // A collapsed range, one with equal ends, shows a cursor handle; anything else shows
        // selection handles.
        val handle: HandleKind = if (PackedRange.isCollapsed(range)) {
            HandleKind.Cursor
        } else {
            HandleKind.Selection
        }
        controller.setHandleState(handle)
        return range
    }


    /**
     * Same guards as `startPlaybackAt`, but without haptics or setting the drag start: it is a
     * later step with no adjustment.
     */
    override fun seekToPosition(position: Long): Boolean {
        val controller = secondary as FieldSelectionController
        if (controller.isEnabled() && controller.currentValue().annotatedText.text.length != 0) {
            val layoutState = controller.layoutState
            if (layoutState != null && layoutState.getLayoutResult() != null) {
                startPlayback(
                    controller.currentValue(),
                    position,
                    false,
                    Adjustments.NONE
                )
                return true
            }
        }
        return false
    }

    /**
     * Like `seekToPosition`, but the caller chooses the adjustment.
     */
    override fun seekWithSource(
        presentationTimeUs: Long,
        source: AdjustmentMode
    ): Boolean {
        val controller = secondary as FieldSelectionController
        if (controller.isEnabled() && controller.currentValue().annotatedText.text.length != 0) {
            val layoutState = controller.layoutState
            if (layoutState != null && layoutState.getLayoutResult() != null) {
                startPlayback(
                    controller.currentValue(),
                    presentationTimeUs,
                    false,
                    source
                )
                return true
            }
        }
        return false
    }

    /**
     * Locks on `secondary`, which must be non-null, such as the object from the type 4
     * constructor. It releases the resource at most once, since `primary` is then set to null and
     * a second call does nothing, and calls `Binder.flushPendingCommands` after the release.
     */
    fun closeResource() {
        synchronized(secondary!!) {
            val resource: Releasable? = primary as yi_2?
            if (resource != null) {
                resource.release()
                primary = null
                Binder.flushPendingCommands()
                return
            }
        }
    }

    override fun toString(): String {
        when (type) {
            13 -> {
                // `numRequests` counts only the weak set in `primary`, not the strong set, and
                // `isPaused` reports `flag`.
                return super.toString() + "{numRequests=" + (primary as Set<*>).size + ", isPaused=" + flag + "}"
            }

            else -> {
                return super.toString()
            }
        }

    }


    /**
     * Takes the first pointer change whose id matches `paymentDate` by `PointerIds.same` and
     * returns whether it is pressed; with no match it returns false.
     */
    fun isEntryActive(paymentDate: Long): Boolean {
        val device = secondary as PointerEventData

        val active =
            (device.changes as List<*>)
                .firstOrNull { e -> PointerIds.same((e as PointerChange).id, paymentDate) } as PointerChange?

        return active?.pressed ?: false
    }

    /**
     * Closes the channel with a CancellationException first, then cancels the launched task.
     */
    fun cancelPending() {
        (primary as ChannelImpl)
            .closeWith(
                CancellationException("onBack cancelled"),
                true
            )

        (secondary as TaskHandle).cancel(null)
    }


    /**
     * Builds and records a launch of mode "hot", "cold" or "warm" only when its stored preference,
     * its SDK setting and feature availability all allow it. A missing preferences object counts
     * as disabled, and any other mode records nothing.
     */
    fun recordAppLaunch(screenName: String, launchMode: String) {
        val api = primary as AppLaunchDataRepository

        val d = (secondary as LazyValue<*>).value as ApmConfigurationProviderImpl
        val settings = d.settings

        var CONDITION = false

        when (launchMode) {
            "hot" -> {
                val preferences: SharedPreferences? = d.getPreferences()
                CONDITION = (preferences?.getBoolean("HOT_LAUNCHES_ENABLED", false) ?: false) &&
                        settings.f("HOT_LAUNCHES_SDK_ENABLED") as Boolean &&
                        d.isFeatureAvailable()
            }

            "cold" -> {
                val preferences: SharedPreferences? = d.getPreferences()
                CONDITION = (preferences?.getBoolean("LAUNCHES_ENABLED", false) ?: false) &&
                        settings.f("COLD_LAUNCHES_SDK_ENABLED") as Boolean &&
                        d.isFeatureAvailable()
            }

            "warm" -> {
                // For warm launches feature availability is checked first, so the preferences are
                // not read when it is false.
                if (d.isFeatureAvailable()) {
                    val preferences: SharedPreferences? = d.getPreferences()
                    CONDITION = (preferences?.getBoolean("WARM_APP_LAUNCH_ENABLED", false) ?: false) &&
                            settings.f("WARM_LAUNCHES_SDK_ENABLED") as Boolean
                }
            }

        }


        if (CONDITION) {

            // Works on a snapshot of the stages, so later stage updates do not change this launch.
            val map = api.appLaunchStages.toMap()

            val appLaunch: AppLaunch?
            val values = map[AppLaunchStage.ACTIVITY_START]
            // Without an ACTIVITY_START stage no launch is built. A hot launch uses ACTIVITY_START
            // as both its start and end stage, a cold launch spans APP_CREATION to ACTIVITY_START,
            // and a warm launch spans ACTIVITY_CREATION to ACTIVITY_START.
            appLaunch = if (values == null) {
                null
            } else {
                AppLaunch().apply {
                    this.screenName = screenName
                    this.name = launchMode
                    when (launchMode) {
                        "hot" -> {
                            AppLaunchModelFactory.setStageTimes(
                                this,
                                map[AppLaunchStage.ACTIVITY_START] as StageTiming?,
                                map[AppLaunchStage.ACTIVITY_START] as StageTiming?
                            )
                            this.attributes = AppLaunchModelFactory.hotLaunchAttributes(map, api)
                        }

                        "cold" -> {

                            val creationStage = AppLaunchStage.APP_CREATION

                            AppLaunchModelFactory.setStageTimes(
                                this,
                                map[creationStage] as StageTiming?,
                                map[AppLaunchStage.ACTIVITY_START] as StageTiming?
                            )

                            val attributes = AppLaunchModelFactory.launchAttributes(map, api)

                            val launchTime: StageTiming? = map[creationStage] as StageTiming?


                            attributes["ap_on_c_mus_st"] = (launchTime?.startTimestamp ?: 0L).toString()
                            // Duration of the creation stage, or 0 when it is absent: for example,
                            // startTime 100 and endTime 250 give "150".
                            attributes["ap_on_c_mus"] =
                                ((launchTime?.let { it.endTime - it.startTime }) ?: 0L).toString()

                            this.attributes = attributes
                        }

                        "warm" -> {
                            val creationStage = AppLaunchStage.ACTIVITY_CREATION
                            AppLaunchModelFactory.setStageTimes(
                                this,
                                map[creationStage] as StageTiming?,
                                map[AppLaunchStage.ACTIVITY_START] as StageTiming?
                            )
                            this.attributes = AppLaunchModelFactory.launchAttributes(map, api)
                        }
                    }
                }
            }

            if (appLaunch != null) {
                // The launch becomes current even when no session exists; it is saved, and cleared
                // again, only when a current session has an id.
                api.currentAppLaunch = appLaunch

                val sessionId: String? =
                    (ServiceLocator.getSessionManager() as SessionManager).getCurrentSession()?.id

                if (sessionId != null) {
                    saveAppLaunch(sessionId, appLaunch)
                }
            }

        }
    }


    /**
     * Inserts the launch and then one attribute row per entry linked by the new row id; attribute
     * keys and values must be Strings. With no database manager or a null launch, the id is -1 and
     * nothing is written.
     */
    fun saveAppLaunch(sessionId: String, newAppLaunch: AppLaunch?) {
        val handler: AppLaunchesHandler = ServiceLocator.getAppLaunchesHandler()
        val cacheHandler = handler.cacheHandler as AppLaunchCacheHandler

        val appLaunch: Long
        if (cacheHandler.databaseManager != null && newAppLaunch != null) {
            ApmLogger.logVerbose("inserting app launch")
            val database = cacheHandler.databaseManager.openDatabase()
            val values = ContentValues()
            values.put("session_id", sessionId)
            val name = newAppLaunch.name
            if (name != null) {
                values.put("name", name)
            }
            val screenName = newAppLaunch.screenName
            if (screenName != null) {
                values.put("screen_name", screenName)
            }
            values.put("start_time", newAppLaunch.startTime)
            values.put("duration", newAppLaunch.duration)
            appLaunch = database.insert("app_launch", values)
            val attributes = newAppLaunch.attributes
            if (attributes != null) {
                for (entry in attributes.entries) {
                    val attributeValues = ContentValues()
                    attributeValues.put("app_launch_id", appLaunch)
                    attributeValues.put("attribute_key", entry.key as String)
                    attributeValues.put("attribute_value", entry.value as String)
                    database.insert("app_launch_attributes", attributeValues)
                }
            }
            synchronized(database) { }
            ApmLogger.logVerbose("inserting app launch done with id $appLaunch")
        } else {
            appLaunch = -1L
        }

        val sessionsCacheCapacityManager = handler.metaDataHandler as SessionMetaDataHandler?

        // Only a stored launch is counted in the session metadata.
        if (sessionsCacheCapacityManager != null && appLaunch != -1L) {
            val logConsumersManager = ServiceLocator.getDatabaseManager()

            if (logConsumersManager != null) {
                val sessionsCacheCyclicalManager = sessionsCacheCapacityManager.lock
                synchronized(sessionsCacheCyclicalManager) {
                    val logger = logConsumersManager.openDatabase()

                    SessionMetaDataHandler.ensureSession(sessionId, logger)
                    sessionsCacheCapacityManager.incrementCounter(
                        logger,
                        sessionId,
                        "app_launch_total_count",
                        1
                    )
                    synchronized(logger) { }
                }
            }

        }

        // The handler is notified even when nothing was stored, with id -1. The current launch is
        // then cleared, which needs `primary` to be the launch repository.
        handler.onAppLaunchSaved(sessionId, newAppLaunch, appLaunch)
        val api1 = primary as AppLaunchDataRepository
        api1.currentAppLaunch = null

    }

}
