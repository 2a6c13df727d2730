/*
 * Runs the session replay lifecycle by reacting to SDK events: it starts, ends, syncs and disables
 * replay sessions, and keeps stored session files, the metadata table and the capture worker in
 * step. onEvent queues every event on the ordered executor under THREAD_NAME, and several handlers
 * then block on futures from the session storage executor. Metadata rows move between RUNNING,
 * OFFLINE and READY_FOR_SYNC: finalizeOldSessions sets rows that are not current to OFFLINE, and
 * only OFFLINE rows become READY_FOR_SYNC after a sync. initSessionWorker creates sessionWorker
 * lazily, and the worker is closed whenever capture or the feature is turned off.
 */
package norlavo

import ai.belmetor.library.util.TimeUtils
import bf1.d0_2
import bitmapprocessing.BitmapProcessor
import bitmaps.ConfigBitmapOperation
import bitmaps.DefaultBitmapOperation
import com.amplitude.experiment.a_2
import com.android.billingclient.api.k0_2
import com.bumptech.glide.c_2
import app.di3.ServiceLocator
import coresession.CoreSessionHolder
import database.DatabaseArg
import app.bridge2.Delegate
import dependencies.SessionDependencies
import events.ConfigurationUpdated
import events.NewSessionAvailableEvent
import events.SdkEvent
import events.SessionEndedEvent
import events.SessionStartEvent
import extensions.logFailure
import factories.Factory
import io.talbelia.disposables.b_2
import app.session2.EventLogger
import monitoring.MonitorSessionTask
import sr.monitoring.MonitorTask
import monitoring.SessionStartedInfo
import monitoring.SrErrorEvent
import operations.OperationChecker
import app.norlavo.ScreenshotLogProcessor
import reflectors.Reflectors
import resolvers.Resolver2
import servicelocator.SrServiceLocator
import settings.ExecutorHolder
import settings.SettingsManager
import syncevents.SyncDone
import syncevents.SyncEvent
import syncevents.SyncPending
import tasks.RunningSessionLookup
import utils.AppUtils
import uuids.UuidDelete
import java.util.concurrent.FutureTask
import java.util.concurrent.TimeUnit

/**
 * Acts as the delegate that does the replay work; every public handler expects to run on the
 * ordered executor.
 */
internal class NorlaVoController(
    dependencies: SessionDependencies
) : CoreFeatureSubProcessor<SdkEvent> {

    private val sessionStorage = dependencies.sessionStorage
    private val sessionCleaner = dependencies.sessionCleaner
    private val sessionMetrics = dependencies.sessionMetrics
    private val orderedExecutor = dependencies.orderedExecutor
    private val metadataRepository = dependencies.metadataRepository
    private val uuidDatabase = dependencies.uuidDatabase
    private val srConfigurations = dependencies.srConfigurations
    private val featureConfigurator = ServiceLocator.getFeatureConfigurator()
    private val sessionMonitor = SrServiceLocator.sessionMonitor.value
    private val featureStateListener = dependencies.featureStateListener
    private val operationChecker = OperationChecker.DEFAULT
    private val sessionTracker = SrServiceLocator.sessionTracker.value

    /**
     * Stays null until initSessionWorker builds it, and goes back to null whenever capture or the
     * feature is disabled.
     */
    private var sessionWorker: ScreenshotLogProcessor? = null
    /**
     * Set by submitTask and awaited, then cleared, when the session ends, so pending logs finish
     * before cleanup.
     */
    private var pendingTask: FutureTask<*>? = null
    /**
     * Holds the enabled flag taken at the last session start and is reported to the monitor in
     * SessionStartedInfo.
     */
    private var sessionActive: Boolean = false
    private var disposable: b_2? = null

    init {
        // Removes leftover sessions as soon as the controller is built, queued before any event
        // this instance receives.
        orderedExecutor.execute(THREAD_NAME) {
            sessionStorage.cleanUpOldSessions(CoreSessionHolder.currentSession)
        }
    }

    override fun onStart() {
        orderedExecutor.execute(THREAD_NAME) { finalizeOldSessions() }
    }

    override fun onEvent(sdkEvent: SdkEvent) {
        orderedExecutor.execute(THREAD_NAME) {
            // Event types not listed here are ignored.
            when (sdkEvent) {
                is NewSessionAvailableEvent -> handleSessionEvent(sdkEvent)
                is ConfigurationUpdated -> handleFeatureConfigChange()
                is SyncEvent -> handleSyncEvent(sdkEvent)
                else -> {}
            }
        }
    }

    override fun submitTask(future: FutureTask<*>) {
        orderedExecutor.execute(THREAD_NAME) {
            // Written on the ordered executor so that it cannot race with the SessionEndedEvent
            // branch, which reads and clears it there.
            pendingTask = future
        }
    }

    fun handleSessionEvent(srConfigurationsEvent: NewSessionAvailableEvent) {
        when (srConfigurationsEvent) {
            is SessionStartEvent -> {
                // Assigned before startNewSession so that the monitor update inside it sees the
                // new value.
                sessionActive = srConfigurations.isEnabled()
                startNewSession(srConfigurationsEvent)
            }

            SessionEndedEvent -> {
                EventLogger.log(2, "Running session ended, waiting on pending logs", "BELMETOR-SR")
                // Blocks the ordered executor until the submitted task finishes, so its logs are
                // written before cleanup starts.
                pendingTask?.get()
                pendingTask = null
                // Cleanup is queued again rather than run inline, so it runs after the current
                // event handler returns.
                orderedExecutor.execute(THREAD_NAME) {
                    sessionCleaner.cleanUp()
                }
            }

            else -> {}
        }
    }

    fun handleSyncEvent(syncEvent: SyncEvent) {
        val metaData = metadataRepository
        when (syncEvent) {
            is SyncDone -> {
                // Finalizing first turns stale RUNNING rows into OFFLINE, so they can match the
                // status filter below.
                finalizeOldSessions()
                val syncedSessions = syncEvent.uuids
                // Moves the given sessions from OFFLINE to READY_FOR_SYNC
                val updateStatus = runCatching {
                    val values = k0_2(9)
                    values.I("status", "READY_FOR_SYNC", true)
                    // The selection limits the update to synced uuids that are still OFFLINE.
                    val selection = "suuid in " + c_2.y(syncedSessions) + " and status = ?"
                    metaData.database?.let { database ->
                        val selectionArgs = syncedSessions.map { DatabaseArg(it, true) }.toMutableList()
                        // selectionArgs holds the uuids followed by "OFFLINE", matching the
                        // trailing "status = ?"; for uuids [a, b] it becomes [a, b, OFFLINE].
                        selectionArgs.add(DatabaseArg("OFFLINE", true))
                        database.update("session_replay_metadata", values, selection, selectionArgs)
                    }
                }
                // A failed update is only logged, so cleanup still runs.
                logFailure(6, updateStatus, "Something went wrong when updating v3 sync status", null)
                sessionCleaner.cleanUp()
            }

            is SyncPending -> {
                // Pending sessions are removed completely: their files are deleted, the code waits
                // for that, and then the metadata row is deleted.
                for (sessionUUID in syncEvent.uuids) {
                    sessionStorage.execute(DeleteTask(sessionUUID, 0)).get()
                    metaData.delete(sessionUUID)
                }
            }
        }
    }

    fun handleFeatureConfigChange() {
        EventLogger.log(2, "== Handling feature configuration changes", "BELMETOR-SR")

        // Latest feature flags are copied into the configuration before it is applied, the same as
        // in startNewSession.
        SettingsManager
            .getInstance()
            .featureFlags
            ?.let { featureFlag ->
                srConfigurations.updateFeatureFlags(featureFlag.map.toMap())
            }
        featureConfigurator.configure(srConfigurations)
        val featureEnabled = SessionStartedInfo(srConfigurations, sessionActive)
        sessionMonitor.update(featureEnabled)
        val shouldBeActive = srConfigurations.isEnabled()
        featureStateListener.onFeatureStateChanged(shouldBeActive)
        val sdkEnabled = AppUtils.isSdkEnabled()

        // Both the replay configuration and the SDK must be enabled, otherwise every stored
        // session is removed.
        if (shouldBeActive && sdkEnabled) {
            // A worker that exists while capture is off is closed here, so initSessionWorker below
            // will not recreate it.
            if (!srConfigurations.isCaptureEnabled()) {
                sessionWorker?.close()
                sessionWorker = null
            }
            sessionWorker?.let {
                if (it.state != 2) it.start()
            }

            orderedExecutor.execute(THREAD_NAME) {
                sessionStorage.cleanUpOldSessions(CoreSessionHolder.currentSession)
            }
            // Waits on the directory executor to find a running session, which prevents starting a
            // second one.
            val runningSession = sessionStorage.executor
                .submit(RunningSessionLookup(sessionStorage, 10), "SR-dir-exec")
                .get() as SessionDirectory?
            if (runningSession != null) {
                EventLogger.log(2, "== A session already running, aborting session starting attempt", "BELMETOR-SR")
            } else {
                // Restarts from the core session only if it has a start time; for example
                // 1,500,000 µs converts to 1500 ms.
                CoreSessionHolder.currentSession
                    ?.takeUnless { it.startTime.isEmpty() }
                    ?.let { session ->
                        startNewSession(
                            SessionStartEvent(
                                TimeUnit.MICROSECONDS.toMillis(session.startTime.microsTime),
                                session.id,
                                session.randomId
                            )
                        )
                    } ?: EventLogger.log(2, "== Starting new session is not possible, v3 is not started", "BELMETOR-SR")
            }
            // Returns early when a worker already exists or capture is off.
            initSessionWorker()
        } else {
            EventLogger.log(2, "== Feature is disabled, cleansing old files", "BELMETOR-SR")
            sessionStorage.setCurrentSession(null)
            // Metrics are stopped before files are deleted, so this session's counters are not
            // updated any further.
            sessionMetrics.isRunning = false
            sessionMonitor.executor.execute("sr-monitor-exec", MonitorTask(sessionMonitor, 0))

            // Every stored session is deleted, files first and then metadata, one at a time,
            // waiting on each file deletion.
            metadataRepository.queryAll().map { it.uuid }.forEach {
                sessionUUID ->
                sessionStorage.execute(DeleteTask(sessionUUID, 0)).get()
                metadataRepository.delete(sessionUUID)
            }
            // Clearing the current session is also queued, so it runs after any ordered task
            // already queued.
            orderedExecutor.execute(THREAD_NAME) {
                sessionStorage.setCurrentSession(null)
            }
            sessionWorker?.close()
            sessionWorker = null
        }
    }

    fun startNewSession(sessionInfo: SessionStartEvent) {
        EventLogger.log(2, "New session is starting", "BELMETOR-SR")
        // Flags are refreshed on every start, so a flag change takes effect even without a
        // ConfigurationUpdated event.
        SettingsManager
            .getInstance()
            .featureFlags
            ?.let { featureFlag ->
                srConfigurations.updateFeatureFlags(featureFlag.map.toMap())
            }
        featureConfigurator.configure(srConfigurations)
        // The monitor, storage, metrics and metadata stay untouched when the feature is off.
        if (!srConfigurations.isEnabled()) {
            EventLogger.log(2, "== Feature disabled, aborting starting process", "BELMETOR-SR")
            return
        }
        val sessionUUID = sessionInfo.sessionId
        d0_2.b(sessionInfo.randomId)

        sessionMonitor.executor.execute("sr-monitor-exec", MonitorSessionTask(3, sessionMonitor, sessionUUID))
        sessionMonitor.update(
            SessionStartedInfo(
                srConfigurations,
                sessionActive
            )
        )
        sessionStorage.setCurrentSession(sessionUUID)

        // The size computation is submitted before the metrics reset and awaited after it, so the
        // two overlap.
        val operation = AggregateSizeOperation(1)
        val aggregateSize = sessionStorage.executor.submit(a_2(17, operation, sessionStorage), "SR-dir-exec")
        sessionMetrics.startTime = TimeUtils.currentTimeMillis()
        sessionMetrics.capturedCount = 0
        sessionMetrics.capturedBytes = 0L
        sessionMetrics.loggedBytes = 0L
        (aggregateSize.get() as Long?)?.let {
            sessionMetrics.aggregateBytes = it
        }
        // Integer division rounds down to whole MB: 5242880 bytes logs 5MB, and 1048575 bytes logs
        // 0MB.
        EventLogger.log(2, "== Aggregate bytes count -> ${sessionMetrics.aggregateBytes / 1048576L}MB(s)", "BELMETOR-SR")
        sessionMetrics.isRunning = true

        // Runs after the current session is set and before its row is inserted, so the new session
        // is never marked OFFLINE.
        finalizeOldSessions()
        sessionTracker.onNewSession()
        val insertion = SessionMetadata(sessionInfo.randomId, sessionInfo.sessionId, "RUNNING", sessionInfo.startTime)
        val inserted = runCatching {
            // New row starts as RUNNING, and a failed insert is only logged, so cleanup and worker
            // setup still happen.
            metadataRepository.database?.insert("session_replay_metadata", SessionMetadataStore.toContentValues(insertion))
        }
        logFailure(6, inserted, "Failed to insert SR session metadata", null)
        sessionCleaner.cleanUp()
        initSessionWorker()
    }

    // Marks RUNNING sessions other than the current one as OFFLINE
    fun finalizeOldSessions() {
        val result = runCatching {
            EventLogger.log(2, "== Finalizing old sessions", "BELMETOR-SR")
            val sessionUUIDs = metadataRepository.queryByStatus("RUNNING").map { it.uuid }
            val sessionUUID = CoreSessionHolder.currentSession?.id
            val orphanSessionUUIDs = sessionUUIDs.filter { it != sessionUUID }
            (sessionStorage.execute(UuidDelete(orphanSessionUUIDs, uuidDatabase)).get() as List<String>?)?.forEach {
                    orphanUUID ->
                metadataRepository.changeStatus(orphanUUID, "OFFLINE")
            }
        }
        // Failures are reported to the monitor with code "571" and logged, but never rethrown to
        // the caller.
        result.exceptionOrNull()?.let {
            sessionMonitor.reportError(SrErrorEvent("571", "Failed to finalized old SR sessions", it))
        }
        logFailure(6, result, "Error finalizing old SR sessions", null)
    }

    fun initSessionWorker() {
        // Stops a second worker from being built and does nothing while capture is disabled.
        if (sessionWorker != null || !srConfigurations.isCaptureEnabled()) return
        val configurations = SrServiceLocator.configurations
        val reflectors = Reflectors(
            SrServiceLocator.reflectionSource,
            SrServiceLocator.configurations,
            ServiceLocator.captureProvider.value,
            SettingsManager.getInstance()
        )
        val resolver = Resolver2(SrServiceLocator.configurations)
        val captureStore = SrServiceLocator.captureStore.value
        val delegate = Delegate(
            BitmapProcessor(listOf(DefaultBitmapOperation(), ConfigBitmapOperation(SrServiceLocator.configurations)))
        )
        val factory = Factory(SrServiceLocator.configurations, SrServiceLocator.captureHandler.value)
        val worker = ScreenshotLogProcessor(
            configurations,
            reflectors,
            resolver,
            captureStore,
            factory,
            delegate,
            ExecutorHolder.getInstance()
        )
        // Worker is started before it is stored, the same check used when an existing worker is
        // restarted.
        if (worker.state != 2) worker.start()
        sessionWorker = worker
    }

    companion object {
        /**
         * Queue name used for every task on the ordered executor, so all of them go through one
         * named queue.
         */
        private const val THREAD_NAME = "SR-ordered-exec"
    }
}
