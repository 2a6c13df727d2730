/*
 * Routes each incoming event to one handler chosen by the eventType fixed at construction, casting
 * target to the type that handler expects. Type 1 is the widest: it reacts to network, logout,
 * features and stop events, then runs diagnostics and SDK-event flushing for state and
 * configuration events, and finally passes every event to the events bus, the data hub executor
 * and, when enabled, the gateway. The other types forward session, lifecycle, logout or
 * configuration events to one tracker, plugin, poller or collector each. The eventType and the
 * target's class must match, because a mismatch throws ClassCastException at the cast.
 */
package app.misc

import ai.belmetor.bug.BugPlugin
import ai.belmetor.crash.CrashPlugin
import ai.belmetor.featuresrequest.FeaturesRequestPlugin
import ai.belmetor.library.model.session.CoreSession
import android.content.SharedPreferences
import android.os.Handler
import android.os.Looper
import app.bus.EventsBus
import app.callbacks.EventCallback
import app.collection.CollectorTask
import app.collection.SessionCollector
import app.datahub.DataHubController
import app.diagnostics.DiagnosticsHolder
import app.diagnostics.cleanup.DiagnosticsStorage
import app.diagnostics.events.SdkEventsReporter
import app.diagnostics.handlers.DiagnosticsHandler
import app.diagnostics.sync.DiagnosticsSyncTask
import app.diagnostics.sync.DiagnosticsSyncer
import app.dispatch2.FeatureStatus
import app.dispatch2.SelectionState
import app.dispatch2.SyncRunnable
import app.dispatch2.UpdateSyncFlagsContinuation
import app.error2.CoreUtils
import app.events.flush.EventsFlushTask
import app.features.FeaturesManager
import app.fragment.LifecycleState
import app.fragment.SystemClock2
import app.gateway.EventGateway
import app.gateway.GatewayConfig
import app.hub.EventsRegistry
import app.di3.ServiceLocator
import app.logcat.LogUtils
import app.migration.MigrationManager
import app.nonfatal.NonFatalsServiceLocator
import app.polling.PollingService
import app.processing.ProcessorController
import app.recording.RecordingCommand
import app.recording.RecordingController
import app.replay.ReplayStore
import app.replay.executor.ReplayExecutor
import app.runnables.EventDispatchTask
import app.screenshot.ScreenshotMonitor
import app.session.duration.SessionDurationTracker
import app.session.metrics.SessionUpdate
import anr.CoreHelper
import app.settings.SdkSettings
import app.settings.SettingsStore
import app.threading.UiExecutor
import app.upgrade.MigrationTask
import app.user.UserTask
import app.util3.TextHelpers
import app.bridge3.VisibilityTracker
import app.webview2.WebViewPlugin
import core.events.ConfigurationChangedEvent
import core.events.ConfigurationEvent
import core.events.CoreEvent
import core.events.FeaturesFetchedEvent
import core.events.FeaturesResponseEvent
import core.events.NetworkActivatedEvent
import core.events.SdkState
import core.events.SdkStoppedEvent
import core.events.SessionFinishedEvent
import core.events.SessionStartedEvent
import core.events.SessionStateEvent
import core.events.UserLogoutEvent
import core.events.V3SessionStartedEvent
import disposable.ConsumerListener
import kotlin.concurrent.withLock
import org.json.JSONObject

/**
 * Both values are fixed for the listener's lifetime. eventType values 0 to 9 each have their own
 * branch, and any other value falls to the session collector branch.
 */
class EventListener2(val target: Any?, val eventType: Int) :
    ConsumerListener {

    /**
     * Branches cast event without a check, so a payload of the wrong type throws. Casts to a
     * nullable type, as in types 2 to 8, let a null event through, and it then matches none of the
     * conditions.
     */
    override fun onEvent(event: Any?) {
        when (eventType) {
            // Only the two singleton session events reach the tracker. Any other SessionStateEvent
            // does nothing, and a null tracker skips the call.
            0 -> {
                val audioLifecycleObserver = target as AudioModeButtons
                val coreEvent = event as CoreEvent

                if (coreEvent is SessionStateEvent) {
                    val currentActivityAppStateEvent = coreEvent
                    val adTracker = audioLifecycleObserver.tracker as AdTracker?
                    if (currentActivityAppStateEvent == SessionFinishedEvent.INSTANCE) {
                        adTracker?.onSessionFinished()
                    } else if (currentActivityAppStateEvent == SessionStartedEvent.INSTANCE) {
                        adTracker?.onSessionStarted()
                    }
                }
            }

            // The work here has two stages. First a reaction to the event's type, then diagnostics
            // and fan-out code that runs for every event whatever the first stage did.
            1 -> {
                val extractProjectAssetFileInfoCallback = target as UpdateSyncFlagsContinuation
                val devOpsEvent = event as CoreEvent

                val sdkInitialized = SdkState.INITIALIZED
                val enabledStatus = FeatureStatus.ENABLED

                // State is refreshed first. Services start only when no features are cached yet or
                // the cached features are enabled, so a disabled cache also skips the migration
                // and the sync below.
                if (devOpsEvent is NetworkActivatedEvent) {
                    extractProjectAssetFileInfoCallback.refreshState()
                    val featuresCache = FeaturesManager.getCachedFeatures()

                    if (featuresCache == null || featuresCache.enabled) {
                        extractProjectAssetFileInfoCallback.startServices()

                        val migrationManager = MigrationManager.instance
                        if (migrationManager.isMigrationNeeded()) {
                            MigrationTask(migrationManager).execute()
                        }

                        // The sync runnable with mode 1 is posted only when a context exists.
                        // Logout posts mode 2 with no context check.
                        if (CoreUtils.getContext() != null) {
                            UiExecutor.execute(SyncRunnable(extractProjectAssetFileInfoCallback, 1))
                        }
                    }
                } else if (devOpsEvent is UserLogoutEvent) {
                    UiExecutor.execute(SyncRunnable(extractProjectAssetFileInfoCallback, 2))
                } else if (devOpsEvent is FeaturesFetchedEvent) {
                    if (CoreUtils.getContext() != null) {
                        // The main-thread post happens only when VP_CUSTOMIZATION is enabled, and
                        // only when a context exists.
                        if (FeaturesManager.getInstance()
                                .getFeatureState("VP_CUSTOMIZATION") == enabledStatus
                        ) {
                            Handler(Looper.getMainLooper())
                                .post(ai.belmetor.chat.c_2(17))
                        }

                        // The flag makes processor initialization happen once per callback object,
                        // on the first FeaturesFetchedEvent that arrives while a context exists.
                        if (!extractProjectAssetFileInfoCallback.handlersInitialized) {
                            (extractProjectAssetFileInfoCallback.processorController as ProcessorController)
                                .initialize(false)
                            extractProjectAssetFileInfoCallback.handlersInitialized = true
                        }
                    }
                } else if (devOpsEvent is SdkStoppedEvent) {
                    // On stop, the duration tracker gets a SessionUpdate and recording is told to
                    // stop.
                    SessionDurationTracker.handleEvent(SessionUpdate(false, 3), true)
                    RecordingController.instance.handle(RecordingCommand.STOP)
                }

                // These lookups run for every event in this branch, so the holder and its syncer
                // must be set before the first event arrives.
                val diagnosticsHolder = extractProjectAssetFileInfoCallback.diagnosticsHolder as DiagnosticsHolder
                val sdkEventsReporter = SdkEventsReporter.instance
                val diagnosticsSyncer = diagnosticsHolder.syncer as DiagnosticsSyncer

                // The initialized, started and resumed states each refresh non-fatals, queue a
                // diagnostics sync and flush the pending SDK events store.
                if (devOpsEvent == sdkInitialized || devOpsEvent == SdkState.STARTED || devOpsEvent == SdkState.RESUMED) {
                    val nonFatalsManager = NonFatalsServiceLocator.getManager()
                    if (nonFatalsManager != null) {
                        nonFatalsManager.onStateChanged()
                    }
                    diagnosticsSyncer.executor.execute(DiagnosticsSyncTask(diagnosticsSyncer, 0))
                    val eventsStore = sdkEventsReporter.getStore()
                    io.talbelia.internal.functions.b_2.j().execute(EventsFlushTask(eventsStore, 0))
                } else if (devOpsEvent is FeaturesResponseEvent) {
                    val response = devOpsEvent.response

                    // JSON parsing and the handler calls are wrapped, so their failures do not
                    // escape onEvent and the fan-out further down still runs.
                    val diagnosticsResult = runCatching {
                        val diagnosticsResponse = JSONObject(response).optJSONObject("diagnostics")

                        if (diagnosticsResponse != null) {
                            // The interval falls back to 1440 when the key is absent or cannot be
                            // read as an int.
                            val syncInterval = diagnosticsResponse.optInt(
                                "sync_interval",
                                1440
                            )
                            // The interval is stored only when both the settings store and its
                            // editor exist. apply() writes asynchronously.
                            if (SettingsStore.getInstance() != null) {
                                val editor = SettingsStore.getInstance().editor as SharedPreferences.Editor?
                                if (editor != null) {
                                    editor.putInt("ib_diagnostics_sync_interval", syncInterval)
                                    editor.apply()
                                }
                            }

                            // Each handler receives the same diagnostics object, in list order. An
                            // exception in one handler skips the rest and goes to the failure
                            // handling below.
                            for (configurationItem in diagnosticsHolder.handlers as List<*>) {
                                (configurationItem as DiagnosticsHandler).handle(diagnosticsResponse)
                            }
                        } else {
                            // A response without a diagnostics section refreshes non-fatals,
                            // queues a sync and then clears all stored diagnostics.
                            val nonFatalsManager = NonFatalsServiceLocator.getManager()
                            if (nonFatalsManager != null) {
                                nonFatalsManager.onStateChanged()
                            }
                            diagnosticsSyncer.executor.execute(DiagnosticsSyncTask(diagnosticsSyncer, 0))
                            DiagnosticsStorage.clearAll()
                        }
                    }

                    // A failure is turned into a message and passed to both reporting helpers
                    // under the core tag.
                    val diagnosticsError = diagnosticsResult.exceptionOrNull()
                    if (diagnosticsError != null) {
                        val message = CoreUtils.buildErrorMessage(null, diagnosticsError)
                        com.bumptech.glide.c_2.g(message, 0, diagnosticsError)
                        android.support.v4.media.session.b_2.t("BELMETOR-Core", message, diagnosticsError)
                    }
                    val parsingError = diagnosticsResult.exceptionOrNull()
                    if (parsingError != null) {
                        LogUtils.logError("Error in parsing Diagnostics", "BELMETOR-Core", parsingError)
                    }
                } else if (devOpsEvent is ConfigurationEvent) {
                    // The manager is refreshed only when NON_FATAL_ERRORS is enabled. Setting the
                    // local variable to null is how the disabled case skips the call.
                    var nonFatalsManager = NonFatalsServiceLocator.getManager()
                    if (nonFatalsManager != null) {
                        if (CoreHelper.getFeatureState("NON_FATAL_ERRORS", false) != enabledStatus) {
                            nonFatalsManager = null
                        }
                        if (nonFatalsManager != null) {
                            nonFatalsManager.onStateChanged()
                        }
                    }

                    // Only the ConfigurationChangedEvent singleton flushes, and only when
                    // SDK_EVENTS is not disabled.
                    if (devOpsEvent == ConfigurationChangedEvent.INSTANCE) {
                        val eventsStore = sdkEventsReporter.getStore()
                        val pendingStore = if (!CoreHelper.isFeatureDisabled("SDK_EVENTS")) eventsStore else null
                        if (pendingStore != null) {
                            io.talbelia.internal.functions.b_2.j().execute(EventsFlushTask(pendingStore, 0))
                        }
                    }
                }

                // When this static state is set and the event is the initialized state, the
                // current replay data is marked stale and UserTask(7) is queued on the replay
                // executor.
                if (android.support.v4.media.session.b_2.f != null) {
                    val replayState = android.support.v4.media.session.b_2.f
                    if (devOpsEvent == sdkInitialized) {
                        val replayData = (replayState.store as ReplayStore).current
                        if (replayData != null) {
                            replayData.isStale = true
                        }
                        (replayState.executorHolder as ReplayExecutor).executor.execute(UserTask(7))
                    }
                }

                (EventsRegistry.bus.value as EventsBus).publish(devOpsEvent)

                // After the bus publish above, every type-1 event is also queued on the data hub
                // executor under a named task.
                val dataHubController = ServiceLocator.dataHubController.value as DataHubController
                dataHubController.executor.execute(
                    "dh-controller-exec",
                    EventDispatchTask(8, dataHubController, devOpsEvent)
                )

                // Gateway handling runs only when enabled, and under the gateway lock, so
                // concurrent deliveries do not interleave their handle calls.
                if (GatewayConfig.instance.isEnabled()) {
                    EventGateway.lock.withLock {
                        EventGateway.handle(devOpsEvent)
                    }
                }
            }

            // STOPPED always ends the session. DESTROYED ends it only when the holder count is 0
            // and a session exists, so with a count of 1 the session survives the destroy.
            2 -> {
                val preCrashActionManager = target as SelectionState
                val appStateEvent = event as LifecycleState?

                if (appStateEvent == LifecycleState.STOPPED) {
                    preCrashActionManager.endSession()
                } else if (appStateEvent == LifecycleState.DESTROYED) {
                    if (SystemClock2.INSTANCE.holder.count == 0 &&
                        preCrashActionManager.currentSession as CoreSession? != null
                    ) {
                        preCrashActionManager.endSession()
                    }
                }
            }

            3 -> {
                // Types 3, 5 and 6 pass target and event unchanged to a static method of the
                // plugin class. Either value may be null.
                BugPlugin.c(target as BugPlugin?, event as CoreEvent?)
            }

            4 -> {
                // The flag is only ever set here, on SessionFinishedEvent, and never cleared.
                val screenshotMonitor = target as ScreenshotMonitor
                val devOpsEvent = event as CoreEvent?

                if (devOpsEvent is SessionFinishedEvent) {
                    screenshotMonitor.isSessionFinished = true
                }
            }

            5 -> {
                CrashPlugin.a(target as CrashPlugin?, event as CoreEvent?)
            }

            6 -> {
                FeaturesRequestPlugin.b(target as FeaturesRequestPlugin?, event as CoreEvent?)
            }

            7 -> {
                val webViewPlugin = target as WebViewPlugin
                val appLifecycleEvent = event as CoreEvent

                // Every listener registered with WebViewPlugin receives the event wrapped in an
                // EventCallback with mode 1.
                WebViewPlugin.forEachListener(EventCallback(appLifecycleEvent, 1))
            }

            8 -> {
                val preCrashRecorder = target as VisibilityTracker
                val sdkLifecycleEvent = event as CoreEvent?

                val repliesDisabled = sdkLifecycleEvent is ConfigurationChangedEvent &&
                    !CoreUtils.isFeatureEnabled("REPLIES")

                // The view is dropped and the tracker refreshed with false on logout, or on a
                // configuration change while REPLIES is disabled.
                if (sdkLifecycleEvent is UserLogoutEvent || repliesDisabled) {
                    preCrashRecorder.view = null
                    preCrashRecorder.refresh(false)
                }
            }

            9 -> {
                // Every event reschedules polling with false. The Long payload does not change the
                // call.
                val screenshotService = target as PollingService
                val bugReportingLifeCycleListener = event as Long?
                screenshotService.schedule(false)
            }

            else -> {
                // Only the names "session" and "v3_session" are handled. The matching started
                // event starts the tracker and queues a CollectorTask unless collection is paused.
                // Any other event under those names stops the tracker.
                val sessionEventPublisher = target as SessionCollector
                val collectionExecutor = sessionEventPublisher.executor
                val session = event as CoreEvent
                if (session.name == "session") {
                    if (session is SessionStartedEvent) {
                        // When TextHelpers has no instance, collection proceeds. Otherwise it
                        // proceeds only if the settings say collection is not paused.
                        if (if (TextHelpers.getInstance() != null) !SdkSettings.getInstance().pausedCollection else true) {
                            ServiceLocator.getSessionTracker().start()
                            collectionExecutor.execute(CollectorTask(sessionEventPublisher, 0))
                        }
                    } else {
                        ServiceLocator.getSessionTracker().stop()
                    }
                } else if (session.name == "v3_session") {
                    if (session is V3SessionStartedEvent) {
                        if (if (TextHelpers.getInstance() != null) !SdkSettings.getInstance().pausedCollection else true) {
                            ServiceLocator.getSessionTracker().start()
                            collectionExecutor.execute(CollectorTask(sessionEventPublisher, 0))
                        }
                    } else {
                        ServiceLocator.getSessionTracker().stop()
                    }
                }
            }
        }
    }
}
