/*
 * Runs one of many unrelated small jobs, picked by the integer kind given at construction, on
 * whichever thread executes it. Each branch casts target and payload to the types it expects, so
 * the kind and the two objects must match or run throws a ClassCastException. The branches cover
 * the vote button and comments on a feature request screen, a clipboard copy, callback and
 * listener fan-out, session replay events, measurement bookkeeping, service connection changes, ad
 * loading and IPC request timeouts. The fields are read-only, and only kind 8 (posting itself to a
 * handler) and kind 16 (scheduling a new runnable) lead to more work after run returns.
 */
package dispatch2

import adlogging.AdLogger
import adloading.AdLoadRequest
import adrequest.AdRequest
import app.telemetry2.AdRequestBuilder
import android.app.job.JobParameters
import android.content.ClipData
import android.graphics.drawable.GradientDrawable
import android.os.Build
import android.os.Bundle
import android.os.RemoteException
import android.support.v4.media.session.b_2
import android.util.Log
import android.util.SparseArray
import anr.CoreHelper
import anr.TaggedHolder
import api.NorlaVoConfig
import app.airship2.ClipboardComponent
import app.bridge4.DelegatingHandler
import app.collections3.Snapshot2
import app.collections3.Subscribers
import app.core6.MultiTaskHandler
import app.error2.CoreUtils
import app.fallback.LocalStore
import app.featurerequest.details.FeatureDetailsFragment
import app.feedback2.CallbackExecutor
import app.feedback3.Comment
import app.feedback3.FeatureRequest
import app.files.HubLog
import app.flow7.Dispatcher2
import app.holder4.ExperimentWrapper
import app.holder4.SessionStore
import app.logging.LoggingSettingsHolder
import app.logging2.ConfigSnapshot
import app.logs.LogWriterThread
import app.pool2.Listener
import app.dispatch2.ColorTheme
import app.dispatch2.DispatchHolder
import app.settings.MonitorTask
import app.dispatch2.SessionState
import common.TypedDelegate as ValueHolder
import app.ui.helpers.BelmetorListAdapter
import banner.AdView
import banner.BannerRequest
import callbacks.Callback2
import checks.Preconditions
import com.bumptech.glide.c_2
import com.bumptech.glide.d_2
import com.priraro.lamarr.R
import com.google.android.gms.internal.ads.f00_2
import com.google.android.gms.internal.ads.gu_2
import com.google.android.gms.measurement.internal.AppMeasurementDynamiteService
import com.newrelic.agent.android.instrumentation.LogInstrumentation
import com.urbanairship.UALog
import connection.ConnectionStatus
import core.events.CoreEvent
import core.events.FeaturesFetchedEvent
import core.events.ReproStateEvent
import core.events.SessionSyncEvent
import fragment.cache.SessionCacheModel
import inapp.messaging.PlayerException
import ipc.MessengerClient
import ipc.PendingRequest
import listeners.ListenerRegistry
import logtags.LogTag2
import app.measurement.service.AppMeasurement
import app.measurement.service.ConditionalProperty
import app.measurement.service.Constants
import measurement.EventData
import app.measurement.service.EventParams
import app.measurement.service.JobService2
import app.measurement.service.MeasurementHolder
import app.measurement.service.MeasurementLifecycle
import app.measurement.service.MeasurementService
import app.measurement.service.ServiceConnection
import app.measurement.service.ServiceConnectionHolder
import app.measurement.service.ServiceTask
import measurement.SessionEvaluator
import app.measurement.service.SessionStats
import app.measurement.service.TimedRecord
import session.store.SessionCacheUpdate
import norlavo.NorlaVoController
import sync.SyncResult
import tasks2.TaskRunnable
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.Executors
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicReference

/**
 * Holds a kind that selects the branch in run, plus two untyped objects that each branch reads in
 * its own way; any kind not matched from 0 to 22, negative values included, falls through to the
 * IPC timeout branch.
 */
class DispatchRunnable(
    val kind: Int,
    val target: Any,
    val payload: Any
) : Runnable {

    // Same as the primary constructor with the objects in swapped order; the flag is not used.
    constructor(kind: Int, payload: Any, flag: Boolean, target: Any) : this(kind, target, payload)

    // Subscriber notification that starts with an empty snapshot reference.
    constructor(subscribers: Subscribers) : this(7, subscribers, AtomicReference<Snapshot2?>(null))

    /**
     * Has no shared state with other instances: everything a branch touches is reached through
     * target, payload or the singletons it looks up.
     */
    override fun run() {
        when (kind) {
            // Hands the bundle to the holder's listener.
            0 -> {
                // The target must be a CardImageStyle; its listener receives the payload, which
                // must be a Bundle.
                val holder = target as CardImageStyle
                holder.listener.onBundle(payload as Bundle)
            }

            // Copies the channel ID to the clipboard.
            1 -> {
                val component = target as ClipboardComponent
                val text = payload as String
                // The label is only metadata on the clip; the text that gets pasted is the payload
                // string.
                val clipData = ClipData.newPlainText("UA Channel ID", text)
                component.clipboardManager.setPrimaryClip(clipData)
                UALog.d("Channel ID copied to clipboard")
            }

            // Updates the vote button on the toolbar for the feature request's vote state.
            2 -> {
                val fragment = target as FeatureDetailsFragment
                val featureRequest = payload as FeatureRequest
                // Each guard returns without touching the toolbar when the fragment is not ready,
                // a vote is in progress, there is no host context, or the vote layout, icon or
                // count view is missing.
                if (!fragment.isReady) return
                if (fragment.isVoting) return
                if (fragment.hostContext() == null) return
                if (fragment.toolbarVoteLayout == null) return
                val tvVoteCount = fragment.toolbarVoteCount
                val imageView = fragment.toolbarVoteIcon ?: return
                if (tvVoteCount == null) return

                // The arrow icon is reset on every run, so the tint set below always applies to a
                // fresh image resource.
                imageView.setImageResource(R.drawable.ibg_fr_ic_vote_arrow_white)
                // The layout background must already be a GradientDrawable; this same instance is
                // restyled below and set back on the layout at the end.
                var drawableBackground =
                    fragment.toolbarVoteLayout.background as GradientDrawable

                // The count text comes from likesCount alone and does not depend on the theme or
                // the liked state.
                tvVoteCount.text = fragment.formatString(
                    R.string.feature_request_votes_count,
                    featureRequest.likesCount
                )

                // Four styles follow. Light theme and liked: white stroke and fill, with
                // primary-coloured text and icon. Light and not liked: stroke from the toolbar
                // colour resource, transparent fill, white text and icon. Any other theme and
                // liked: primary stroke and fill, white text and icon. Other theme and not liked:
                // primary stroke, transparent fill, primary text and icon.
                if (ValueHolder.getTheme() == ColorTheme.BelmetorColorThemeLight) {
                    if (featureRequest.liked) {
                        drawableBackground.setStroke(
                            b_2.o(
                                fragment.hostContext(),
                                2f
                            ), fragment.hostContext().getColor(android.R.color.white)
                        )
                        drawableBackground.setColor(
                            fragment.hostContext()
                                .getColor(android.R.color.white)
                        )
                        tvVoteCount.setTextColor(CoreHelper.getInstance().primaryColor)
                        fragment.toolbarVoteIcon.getDrawable()
                            .setTint(CoreHelper.getInstance().primaryColor)
                    } else {
                        drawableBackground.setStroke(
                            b_2.o(fragment.hostContext(), 2f),
                            fragment.hostContext()
                                .getColor(R.color.ib_fr_toolbar_vote_btn_stroke_color)
                        )
                        drawableBackground.setColor(
                            fragment.hostContext().getColor(android.R.color.transparent)
                        )
                        tvVoteCount.setTextColor(
                            fragment.hostContext().getColor(android.R.color.white)
                        )
                        fragment.toolbarVoteIcon.getDrawable()
                            .setTint(
                                fragment.hostContext()
                                    .getColor(android.R.color.white)
                            )
                    }
                } else {
                    if (featureRequest.liked) {
                        drawableBackground.setStroke(
                            b_2.o(fragment.hostContext(), 2f),
                            CoreHelper.getInstance().primaryColor
                        )
                        drawableBackground.setColor(CoreHelper.getInstance().primaryColor)
                        tvVoteCount.setTextColor(
                            fragment.hostContext().getColor(android.R.color.white)
                        )
                        fragment.toolbarVoteIcon.getDrawable()
                            .setTint(
                                fragment.hostContext()
                                    .getColor(android.R.color.white)
                            )
                    } else {
                        drawableBackground.setStroke(
                            b_2.o(fragment.hostContext(), 2f),
                            CoreHelper.getInstance().primaryColor
                        )
                        drawableBackground.setColor(
                            fragment.hostContext().getColor(android.R.color.transparent)
                        )
                        tvVoteCount.setTextColor(CoreHelper.getInstance().primaryColor)
                        fragment.toolbarVoteIcon.getDrawable()
                            .setTint(CoreHelper.getInstance().primaryColor)
                    }
                }
                // Writes back the same view that was read above, so the field keeps its value.
                fragment.toolbarVoteCount = tvVoteCount
                // Checks the layout again before applying the restyled drawable.
                if (fragment.toolbarVoteLayout != null) {
                    fragment.toolbarVoteLayout.setBackground(drawableBackground)
                }
            }

            // Toggles a comment's expanded state and resizes the comments list.
            3 -> {
                val comment = payload as Comment
                // The flag flips before the list call below, so the list sees the new expanded
                // value; two runs on the same comment bring it back to its first state.
                comment.expanded = !comment.expanded
                val adapter = target as BelmetorListAdapter
                // The adapter's extra must be the FeatureDetailsFragment that hosts the comments
                // list, or the cast fails.
                d_2.g((adapter.extra as FeatureDetailsFragment).commentsList)
            }

            // Invokes the queued callbacks, logging each one when logging is enabled.
            4 -> {
                val store = target as LocalStore
                @Suppress("UNCHECKED_CAST")
                val callbacks = payload as ArrayList<Callback2>
                // Callbacks run in list order on the current thread; nothing is caught here, so a
                // callback that throws stops the ones after it.
                for (callback in callbacks) {
                    // The dispatcher is looked up and cast again on each pass, so it must be a
                    // Dispatcher2 for the loop to get past its first element.
                    val dispatcher = store.secondary as Dispatcher2
                    if (dispatcher.isLoggable()) dispatcher.logError(null, "Raising $callback")
                    callback.execute()
                }
            }

            // Handles a session replay event; failures are logged.
            5 -> {
                val controller = target as NorlaVoController
                // The config and monitor are read once, before the event type is checked, and all
                // three event branches share them.
                val configSnapshot = controller.srConfig
                val monitor = controller.monitor
                kotlin.runCatching {
                    // Any event that is not one of the three types below is ignored without
                    // logging.
                    when (val event = payload as CoreEvent) {
                        is SessionSyncEvent -> NorlaVoController.onEvent(controller, event)
                        is FeaturesFetchedEvent -> {
                            // This cast is inside runCatching, so a config of another type is
                            // logged as a failure instead of thrown to the caller.
                            val provider = configSnapshot as NorlaVoConfig
                            monitor.executor.execute(
                                "sr-monitor-exec",
                                MonitorTask(monitor, provider.enabled, 2)
                            )
                        }
                        is ReproStateEvent -> {
                            val repros = event.modes
                            HubLog.log(
                                Log.VERBOSE,
                                "Repro configurations changed, processing new configurations",
                                "BELMETOR-SR"
                            )
                            (configSnapshot as NorlaVoConfig).applyModes(repros)
                            monitor.updateConfigurations(
                                ConfigSnapshot(
                                    configSnapshot,
                                    controller.featureEnabled
                                )
                            )
                            controller.configUpdater.update(configSnapshot)
                        }
                    }
                    // Makes the lambda result Unit whatever branch of the when was taken.
                    Unit
                }.onFailure { error ->
                    val message = "Failure while handling new event"
                    // The same message goes to two logging sinks; the failure goes no further, so
                    // the runnable returns normally.
                    val errorMessage: String = CoreUtils.buildErrorMessage(message, error)
                    c_2.g(errorMessage, 0, error)
                    b_2.t("BELMETOR-SR", errorMessage, error)
                }
            }

            // Processes a V3 session sync result; failures are logged.
            6 -> {
                // The target cast sits outside runCatching and throws to the caller if it fails,
                // while the payload cast inside is caught and logged.
                val result = target as SyncResult
                kotlin.runCatching {
                    val controller = payload as NorlaVoController
                    NorlaVoController.onSyncResult(controller, result)
                }.onFailure { error ->
                    val message = "Something went wrong while handling V3SessionSyncResult"
                    val errorMessage: String = CoreUtils.buildErrorMessage(message, error)
                    c_2.g(errorMessage, 0, error)
                    b_2.t(
                        "BELMETOR-SR",
                        errorMessage,
                        error
                    )
                }
            }

            // Passes the current snapshot, if any, to every subscriber callback.
            7 -> {
                @Suppress("UNCHECKED_CAST")
                val ref = payload as AtomicReference<Snapshot2?>
                // The reference is read once, so every callback gets the same snapshot; when it
                // holds null, as it does right after the Subscribers constructor, no callback
                // runs.
                val snapshot = ref.get()
                if (snapshot != null) {
                    val subscribers = target as Subscribers
                    for (callback in subscribers.callbacks) {
                        callback.invoke(snapshot)
                    }
                }
            }

            // Re-posts itself to the handler when required; otherwise runs the pending task once.
            8 -> {
                val helper = payload as MeasurementLifecycle
                // Initialization happens before the LogTag2 check, so it runs both when the job is
                // posted and when it runs inline.
                helper.ensureInitialized()

                when {
                    LogTag2.isEnabled() -> {
                        // Posting this instance runs the same kind 8 job again later on the
                        // handler's thread, with the same target and payload.
                        helper.getHandler().post(this)
                    }

                    else -> {
                        val scheduledTask = target as ServiceTask
                        // A non-zero pendingTimestamp means a run is pending. It is cleared before
                        // runTask, so a timestamp of 1500 causes one runTask and a second run then
                        // sees 0 and skips.
                        val tag2Enabled =
                            (if (scheduledTask.pendingTimestamp != 0L) 1 else 0) != 0
                        scheduledTask.pendingTimestamp = 0L
                        if (tag2Enabled) {
                            scheduledTask.runTask()
                        }
                    }
                }
            }

            // Applies the conditional property to its app record, depending on whether it carries a value.
            9 -> {
                val helper = target as MeasurementHolder

                val eventStore = helper.eventStore
                // The store is opened before any lookup.
                eventStore.ensureOpen()
                val conditionalProperty = payload as ConditionalProperty
                // A property with a null value is deleted from its app record, and one with a
                // value is updated. In both cases an empty app id fails the precondition, and an
                // app with no record leaves the store unchanged.
                if (conditionalProperty.params.getValue() == null) {
                    val appId = conditionalProperty.appId
                    Preconditions.checkNotEmpty(appId)
                    val record = eventStore.findRecord(appId)
                    if (record != null) {
                        eventStore.deleteProperty(conditionalProperty, record)
                    }
                } else {
                    val appId = conditionalProperty.appId
                    Preconditions.checkNotEmpty(appId)
                    val record = eventStore.findRecord(appId)
                    if (record != null) {
                        eventStore.updateProperty(conditionalProperty, record)
                    }
                }
            }

            // Builds a conditional property from the bundle and registers it.
            10 -> {
                val helper = target as MeasurementService
                val conditionalProperty = payload as Bundle

                // Both requirements are checked before the bundle is read, so a service that is
                // not started or not enabled fails before any property work.
                helper.requireStarted()
                helper.requireEnabled()
                val string = conditionalProperty.getString("name")
                // A missing name fails here, before the measurement enabled check.
                Preconditions.checkNotNull(string)
                val measurement = helper.measurement as AppMeasurement
                // While measurement is disabled, the request is only logged and no property is
                // registered.
                if (!measurement.isEnabled()) {
                    val loggerService = measurement.logger
                    AppMeasurement.requireLogger(loggerService)
                    loggerService.writer.write("Conditional property not cleared since app measurement is disabled")
                } else {
                    val name = EventParams(0, null, string, "")
                    val eventData: EventData
                    try {
                        val eventManager = measurement.eventManager
                        AppMeasurement.requireComponent(eventManager)

                        // This value is read and not used; the app id used for the new property is
                        // read again below.
                        conditionalProperty.getString("app_id")
                        // If building the expired-event params throws IllegalArgumentException,
                        // the whole branch returns and nothing is registered.
                        eventData = eventManager.buildParams(
                            conditionalProperty.getString("expired_event_name"),
                            conditionalProperty.getBundle("expired_event_params"),
                            "",
                            conditionalProperty.getLong("creation_timestamp"),
                            true
                        )
                    } catch (e: IllegalArgumentException) {
                        return
                    }

                    // Missing long keys in the bundle give 0 and a missing active key gives false,
                    // which are Bundle defaults, so an incomplete bundle still produces a
                    // property.
                    measurement.getConditionalManager().addConditional(
                        ConditionalProperty(
                            conditionalProperty.getString("app_id"),
                            "",
                            name,
                            conditionalProperty.getLong("creation_timestamp"),
                            conditionalProperty.getBoolean("active"),
                            conditionalProperty.getString("trigger_event_name"),
                            null,
                            conditionalProperty.getLong("trigger_timeout"),
                            null,
                            conditionalProperty.getLong("time_to_live"),
                            eventData
                        )
                    )
                }
            }

            // Sets whether collection is enabled.
            11 -> {
                val helper = target as MeasurementService
                val preferences = payload as Boolean

                // The payload must be a Boolean; it is passed on together with a fixed true second
                // argument.
                helper.setCollectionEnabled(preferences, true)
            }

            // Sets the event interceptor; a different one must not be set already.
            12 -> {
                val dynamiteAppMeasurement =
                    (target as AppMeasurementDynamiteService).a

                val interceptor = dynamiteAppMeasurement.measurementService
                // The service must be present before it is used; started and enabled are then
                // required before the interceptor is examined.
                AppMeasurement.requireService(interceptor)
                val dispatchRunnable = payload as LocalStore
                interceptor.requireStarted()
                interceptor.requireEnabled()
                val eventInterceptor: LocalStore? = interceptor.eventInterceptor
                // Compares by identity. Setting the same interceptor again passes, setting one
                // when none is set passes, and setting a different one when one is already set
                // fails checkState.
                if (dispatchRunnable !== eventInterceptor) {
                    Preconditions.checkState(
                        "EventInterceptor already set.",
                        eventInterceptor == null
                    )
                }
                interceptor.eventInterceptor = dispatchRunnable
            }

            // Queues records newer than their stored timestamps, then flushes them (Android 30+).
            13 -> {
                val helper = payload as MeasurementService
                helper.requireStarted()
                // Below API 30 the branch does nothing after requireStarted, and no flush runs.
                if (Build.VERSION.SDK_INT >= 30) {
                    @Suppress("UNCHECKED_CAST")
                    val scheduledTask = target as List<TimedRecord>

                    var postponedTask: TimedRecord
                    var measurement: Int

                    val copy: AppMeasurement =
                        helper.measurement as AppMeasurement
                    val settingsStore = copy.settingsStore
                    AppMeasurement.requireComponent(settingsStore)
                    // Stored timestamps are keyed by each record's key.
                    val timestamps: SparseArray<*> = settingsStore.getTimestamps()
                    for (task in scheduledTask) {
                        postponedTask = task
                        measurement = task.key
                        val timestamp = timestamps.contains(measurement)
                        // A record is queued when its key has no stored timestamp or the stored
                        // one is older. With stored 100, a record at 150 is queued and a record at
                        // 100 is skipped, since equal counts as already seen.
                        if (!(timestamp &&
                                    (timestamps.get(measurement) as Long) >= postponedTask.timestamp)
                        ) {
                            helper.getPendingRecords().add(postponedTask)
                        }
                    }
                    // The flush runs even when no record was queued.
                    helper.flushRecords()
                }
            }

            // Stores the new session id and persists the stats when it replaced a different one.
            14 -> {
                val helper = payload as MeasurementService
                val sessionId = target as String

                val copy: AppMeasurement =
                    helper.measurement as AppMeasurement
                val sessionStats: SessionStats = copy.getSessionStats()
                val storedSessionId: String? = sessionStats.sessionId
                // Persist only when an earlier id exists and differs. Null to "a" stores "a"
                // without persisting; "a" to "b" persists; "a" to "a" does neither.
                val persist = !(storedSessionId == null) && !storedSessionId.equals(sessionId)
                sessionStats.sessionId = sessionId
                val currentPersistSession = if (persist) true else false
                if (currentPersistSession) {
                    // Stats are fetched again here, and the persist happens after the new id has
                    // already been stored.
                    copy.getSessionStats().persist()
                }
            }

            // Stores the connected service unless already connected.
            15 -> {
                val helper = target as ServiceConnectionHolder

                val manager: SessionEvaluator
                // Locking the holder makes the state reset and the connection hand-off one step
                // with respect to other code that locks the same holder.
                synchronized(helper) {
                    // The flag is cleared even when the manager is already connected and nothing
                    // else happens.
                    helper.connectionState = false
                    manager = helper.manager
                    if (!manager.isConnected()) {
                        val loggerService = (manager.measurement as AppMeasurement).logger
                        AppMeasurement.requireLogger(loggerService)
                        loggerService.writer.write("Connected to service")
                        val serviceConnectionHolder = payload as ServiceConnection
                        // In this order: start the manager, store the connection, bind, then
                        // schedule a reconnect.
                        manager.ensureStarted()
                        manager.serviceConnection = serviceConnectionHolder
                        manager.bindService()
                        manager.scheduleReconnect()
                    }
                }
            }

            // Drops the service; error code 7777 retries after a delay, anything else reconnects now.
            16 -> {
                val connectionState = target as ServiceConnectionHolder

                val features: SessionEvaluator = connectionState.manager
                // The connection is cleared before the error code is examined, whichever path
                // follows.
                features.serviceConnection = null
                val holder = payload as ConnectionStatus
                if (holder.errorCode == 7777) {
                    // The single-thread scheduler is created on first use and reused by later
                    // disconnects.
                    if (features.scheduler == null) {
                        features.scheduler = Executors.newScheduledThreadPool(1)
                    }
                    // The delay is read from a flag as a Long in milliseconds; when it fires, a
                    // new task wraps this runnable with 19.
                    features.scheduler.schedule(
                        TaskRunnable(this, 19),
                        Constants.reconnectDelayFlag.get(null) as Long,
                        TimeUnit.MILLISECONDS
                    )
                } else {
                    // Every error code other than 7777 takes this path, without any delay.
                    features.scheduleReconnect()
                }
            }

            // Finishes the job once the last upload request has been processed.
            17 -> {
                val handler = payload as DelegatingHandler
                val jobParameters = target as JobParameters
                LogInstrumentation.v("FA", "[sgtm] AppMeasurementJobService processed last Scion upload request.")
                (handler.delegate as JobService2).invokeFinishJob(jobParameters)
            }

            // Notifies every listener; a failing listener does not stop the others.
            18 -> {
                val notifyFailureMessage = "Failed to notify listeners"

                kotlin.runCatching {
                    // The payload cast is inside the outer runCatching, so a wrong registry type
                    // is logged instead of thrown.
                    val livePostOfficeClient = payload as ListenerRegistry
                    // Iterating a CopyOnWriteArrayList walks a snapshot, so listeners added or
                    // removed during the loop do not change this pass.
                    val listeners: CopyOnWriteArrayList<Listener> = livePostOfficeClient.listeners
                    for (listener in listeners) {
                        // Each listener's failure is dropped without logging, and that includes a
                        // failed cast of the target to String, which is repeated for each
                        // listener.
                        kotlin.runCatching {
                            listener.accept(target as String)
                        }
                    }
                }.onFailure { error ->
                    val errorMessage: String = CoreUtils.buildErrorMessage(notifyFailureMessage, error)
                    c_2.g(errorMessage, 0, error)
                    b_2.t("BELMETOR-Core", errorMessage, error)
                }
            }

            // Loads an ad for the request.
            19 -> {
                val adRequest = target as AdRequest
                val adLoadRequest = payload as AdLoadRequest
                try {
                    val adLoader = adLoadRequest.loader
                    val request = adLoadRequest.adUnit
                    // The built request combines the load request's ad unit with the target
                    // request.
                    val build = AdRequestBuilder.build(request, adRequest)
                    adLoader.loadAd(build)
                } catch (e: RemoteException) {
                    // Only RemoteException is caught; any other failure from building or loading
                    // reaches the caller.
                    AdLogger.error("Failed to load ad.", e)
                }
            }

            // Runs a session cache update through the provider's executor.
            20 -> {
                val store = target as ExperimentWrapper
                val cacheModel = payload as SessionCacheModel
                // The store's config provider supplies both the executor, as its first element,
                // and the holder passed into the update.
                val cacheProvider: TaggedHolder = (store.store as SessionStore).configProvider
                (cacheProvider.first as CallbackExecutor)
                    .executeOrDefault(
                        SessionCacheUpdate(cacheProvider, cacheModel),
                        0
                    ) as Int
            }

            // Appends the session descriptor to the log writer's buffer unless disabled.
            21 -> {
                val dispatchHolder = DispatchHolder.getInstance()
                // Nothing is appended while the global session state is DISABLED.
                if (dispatchHolder.payload as SessionState != SessionState.DISABLED) {
                    val delegatingHandler = target as MultiTaskHandler
                    val sessionInfo = (delegatingHandler.secondArg as LoggingSettingsHolder).settings
                    // Missing settings or a settings id of 0 also skip the append.
                    if (sessionInfo != null && sessionInfo.id != 0) {
                        // The writer thread may be absent, and then nothing is appended; the
                        // payload must be an f00_2.
                        val holder = (target as MultiTaskHandler).firstArg as LogWriterThread?
                        if (holder != null) {
                            val entities = payload as f00_2
                            holder.buffer.append(entities)
                        }
                    }
                }
            }

            // Loads a banner ad; an illegal state is reported.
            22 -> {
                val adView = payload as AdView
                val adRequest = target as BannerRequest
                try {
                    // Only IllegalStateException is caught and reported, with the view's context
                    // and a label naming the call; other exceptions reach the caller.
                    adView.delegate.loadAd(adRequest.request)
                } catch (e: IllegalStateException) {
                    gu_2.a(adView.getContext())
                        .c("AdManagerAdView.loadAd", e)
                }
            }

            // Times out a pending IPC request.
            else -> {
                val client = target as PendingRequest
                val payloadClient = payload as MessengerClient

                val requestId = client.id
                // The client lock covers the lookup, the removal and the failure, so the request
                // cannot be completed elsewhere between them under that lock.
                synchronized(payloadClient) {
                    val clientFeatures = payloadClient.pendingRequests[requestId]
                    // A request already removed from the map, for example one that already got its
                    // response, makes the timeout do nothing.
                    if (clientFeatures != null) {
                        LogInstrumentation.w("MessengerIpcClient", "Timing out request: $requestId")
                        // The request is removed before it fails, so it is no longer in the map
                        // when the failure is delivered; expired entries are cleaned up after
                        // that.
                        payloadClient.pendingRequests.remove(requestId)
                        clientFeatures.fail(PlayerException("Timed out waiting for response", null, 0))
                        payloadClient.cleanupExpired()
                    }
                }
            }
        }
    }
}
