/*
 * Drives background-ANR capture as a ComponentLifecycle. Each lifecycle callback and core event is
 * ignored unless SharedHelpers.isAndroidROrLater() holds; otherwise it queues work through
 * postBgAnrOp, as either a lambda or a BackgroundAnrTask carrying an action code. The mutable
 * enabled flag is state shared with those tasks, and onFeatureStateChange flips it only when the
 * combined configuration differs, then sets up or tears down the session cache, the watcher and
 * the helper tasks. When enabled, migrateAndCaptureEarlyAnrs turns ANRs recorded in older session
 * directories into reports, links incidents to sessions, stores the remaining foreground ANR exits
 * and finally triggers a repro sync.
 */
package app.diagnostics4

import ai.belmetor.library.util.TimeUtils
import android.content.Context
import app.baseline.SessionBaseline
import callback.AppContext
import app.feedback.DiagnosticsStore
import app.core.Dispatch
import core.events.AppForegroundEvent
import core.events.CoreEvent
import core.events.FeaturesFetchedEvent
import core.events.NetworkActivatedEvent
import core.events.ReproStateEvent
import app.events2.EventsTask
import app.executor.ComponentGuard
import app.crash2.CrashType
import app.factory2.ServiceLocator
import app.metrics.BatteryMetric
import app.prefs.SdkPreferences
import app.process.ComponentLifecycle
import app.process.ProcessExitTracker
import app.queries.SequenceUtils
import app.repro.ReproTask
import app.session5.SessionConfig
import app.core8.SessionFilters
import app.storage.AnrStore
import app.support.SharedHelpers
import app.sync.ReproManager
import app.util.SessionUtils
import com.google.android.gms.internal.measurement.c4_2

internal class BackgroundAnrPlugin : ComponentLifecycle {
    /**
     * Shared with BackgroundAnrTask, which sets it from isBgAnrEnabled() on attach and reads it
     * before syncing or migrating; it stays false until one of them writes it.
     */
    var enabled = false

    override fun onInitialize() {
        if (!SharedHelpers.isAndroidROrLater()) {
            return
        }
        // Initialization runs the same change check as a features-fetched event, so if the
        // configuration is already on, the enable path runs from here.
        postBgAnrOp { onFeatureStateChange() }
    }

    override fun onShutdown() = Unit

    override fun onAttach(context: Context) {
        if (!SharedHelpers.isAndroidROrLater()) {
            return
        }

        // Action 1 records the initial enabled state and applies stored repro modes, as handled in
        // BackgroundAnrTask.
        postBgAnrOp(BackgroundAnrTask(this, 1))
    }

    override fun onDetach(context: Context) {
        if (!SharedHelpers.isAndroidROrLater()) {
            c4_2.A("Belmetor Background ANR is disabled because It's supported starting from Android 11.")
            return
        }
        // Detach queues the same watcher and helper-task calls as the enable path of
        // onFeatureStateChange, without checking enabled.
        ServiceLocator.sessionDirectory.addWatcher(3)
        val sessionArtifactsRegister = AppContext.getReproScreenshotsHandler()
        sessionArtifactsRegister.executor.execute("repro-screenshots-dir-op-exec", ReproTask(sessionArtifactsRegister, 3, 0))
        val sessionArtifactsRegister2 = AppContext.getEventsController()
        sessionArtifactsRegister2.executor.execute("dh-controller-exec", EventsTask(sessionArtifactsRegister2, 3, 2))
    }

    override fun onConfigure(sdkCoreEvent: CoreEvent) {
        if (!SharedHelpers.isAndroidROrLater()) {
            return
        }

        // Events of any other type match no branch and have no effect.
        when (sdkCoreEvent) {
            is FeaturesFetchedEvent -> {
                c4_2.z("ANRs-V2 -> received features fetched")
                postBgAnrOp { onFeatureStateChange() }
            }

            is AppForegroundEvent -> {
                c4_2.z("ANRs-V2 -> received features")
                postBgAnrOp(this::onFeatureStateChange)
            }

            is ReproStateEvent -> {
                updateReproState(sdkCoreEvent)
            }

            is NetworkActivatedEvent -> {
                c4_2.z("ANRs-V2 -> received network activated")
                // Action 0 only syncs repro data, and only while enabled.
                postBgAnrOp(BackgroundAnrTask(this, 0))
            }
        }
    }

    override fun onReset() {
        if (!SharedHelpers.isAndroidROrLater()) {
            return
        }
        c4_2.z("ANRs-V2 -> Plugin is waking..")
        // Action 2 reaches the task's else branch, which repeats the enable-time setup and
        // migration if the plugin is enabled.
        postBgAnrOp(BackgroundAnrTask(this, 2))
    }

    private fun onFeatureStateChange() {
        // Acts only on a transition: if the combined flag still equals enabled, nothing runs, so
        // repeated events do not re-register or re-migrate.
        if (isBgAnrEnabled() != enabled) {
            if (isBgAnrEnabled()) {
                // enabled is set before migrating so that the sync at the end of
                // migrateAndCaptureEarlyAnrs runs for this call.
                enabled = true
                c4_2.z("ANRs-V2 -> enabled")
                notifySessionStates()
                ServiceLocator.cacheComponent.register(3, SessionUtils.buildSessionCacheManager())
                createSessionBaseline()
                val context = DiagnosticsStore.instance
                // Without a DiagnosticsStore instance migration is skipped, but the watcher and
                // helper tasks below are still queued.
                if (context != null) {
                    migrateAndCaptureEarlyAnrs(context)
                }
                ServiceLocator.sessionDirectory.addWatcher(3)
                val reproScreenshotsHandler = AppContext.getReproScreenshotsHandler()
                reproScreenshotsHandler.executor.execute("repro-screenshots-dir-op-exec", ReproTask(reproScreenshotsHandler, 3, 0))
                val eventsController = AppContext.getEventsController()
                eventsController.executor.execute("dh-controller-exec", EventsTask(eventsController, 3, 2))
                return
            }
            // Disable path: clears the running session's BG_ANR and ANR links with a null
            // incident, unregisters the cache, deletes the cache directory and removes the
            // watcher.
            enabled = false
            c4_2.z("ANRs-V2 -> disabled")
            val session = SequenceUtils.getRunningSession()
            if (session != null) {
                ServiceLocator.sessionComponent.linkIncident(session.id, null, CrashType.BG_ANR)
            }
            if (session != null) {
                ServiceLocator.sessionComponent.linkIncident(session.id, null, CrashType.ANR)
            }
            ServiceLocator.cacheComponent.unregister(3, 1)
            AuthDebugIapsViewModel.cacheDirectory.deleteFileDir()
            ServiceLocator.sessionDirectory.removeWatcher(3)
            val reproScreenshotsHandler = AppContext.getReproScreenshotsHandler()
            reproScreenshotsHandler.executor.execute("repro-screenshots-dir-op-exec", ReproTask(reproScreenshotsHandler, 3, 2))
            val eventsController = AppContext.getEventsController()
            eventsController.executor.execute("dh-controller-exec", EventsTask(eventsController, 3, 1))
            // This warning depends only on availability, so it can appear on a disable caused by a
            // plain configuration change.
            if (!AuthDebugIapsViewModel.configurationsProvider.isBackgroundAnrAvailable) {
                c4_2.A("Background ANR wasn't enabled as the feature seems to be disabled for your Belmetor company account. Please contact support for more information.")
            }
        }
    }

    /**
     * Returns a MigrationResult even when migration fails; in that case it carries no incidents or
     * timestamps but still lists every old session directory name.
     */
    fun migrateAndCaptureEarlyAnrs(context: Context): MigrationResult {
        val sessionDirectory = ServiceLocator.sessionDirectory
        val anrReportSessionUpdater = CrashSessionLoader(
            sessionDirectory,
            ProcessExitTracker(),
            AppContext.getReproScreenshotsHandler(),
            AuthDebugIapsViewModel.configurationsProvider
        )

        // Read once so the success path and the fallback list the same directories.
        val oldSessionsDirectories = sessionDirectory.oldSessionsDirectories

        // The migration runs inside runCatching, so an exception becomes a failed Result, handed
        // over together with the empty fallback, instead of propagating from here.
        val migrationResult = c4_2.o(
            runCatching {
                // Sessions are walked newest first, each one bounded by the start time of the session after it
                var nextSessionStartTime = Long.MAX_VALUE
                // Collects the ANR timestamp of every successful migration, including ones whose
                // report later fails to build, so that those exits are skipped further down.
                val migratedTimeStamps = ArrayList<Long>()
                // sortedByDescending consumes the earlier stages for all directories first, so
                // every markAsMigratedIfNoStartTime runs before any migrateSession. Later stages
                // then handle one session at a time in order, so each migrateSession sees the
                // start time set by the previous one. Example: start times 300, 200 and 100
                // migrate with upper bounds Long.MAX_VALUE, 300 and 200.
                val incidents = oldSessionsDirectories.asSequence()
                    .map(anrReportSessionUpdater::toDirAndStartTime)
                    .onEach(anrReportSessionUpdater::markAsMigratedIfNoStartTime)
                    .filterNot { (_, startTime) -> startTime == null }
                    .sortedByDescending { (_, startTime) -> startTime }
                    .onEach { (dir, _) -> c4_2.z("ANRs-V2 -> Migrating session ${dir.name}") }
                    .map { (dir, startTime) ->
                        anrReportSessionUpdater.migrateSession(context, dir, startTime!!, nextSessionStartTime)
                    }
                    .onEach { nextSessionStartTime = it.sessionStartTime }
                    .onEach { if (it is SuccessfulMigration) migratedTimeStamps.add(it.anrTimestamp) }
                    .filterIsInstance(SuccessfulMigration::class.java)
                    .mapNotNull { anrReportSessionUpdater.toAnrReport(context, it) }
                    .toList()
                // migratedSessions holds every old directory name, including those dropped for
                // lacking a start time or failing migration.
                MigrationResult(incidents, oldSessionsDirectories.mapTo(ArrayList()) { it.name }, migratedTimeStamps)
            },
            MigrationResult(emptyList(), oldSessionsDirectories.mapTo(ArrayList()) { it.name }, emptyList()),
            "Failed to migrate Background ANRs",
            false
        )

        c4_2.z("ANRs-V2 -> migration result $migrationResult")

        ServiceLocator.sessionDirectory.consentOnCleansing(3)
        val reproScreenshotsHandler = AppContext.getReproScreenshotsHandler()
        reproScreenshotsHandler.executor.execute("repro-screenshots-dir-op-exec", ReproTask(reproScreenshotsHandler, 3, 1))
        val eventsController = AppContext.getEventsController()
        eventsController.executor.execute("dh-controller-exec", EventsTask(eventsController, 3, 0))

        val incidents = migrationResult.incidents
        for (anr in incidents) {
            // Each report links its own incident uuid and type to its session.
            ServiceLocator.sessionComponent.linkIncident(anr.sessionId, anr.metadata.uuid, anr.type)
        }
        val sessionsWithIncidents = incidents.map { it.sessionId }.toSet()
        // Old sessions whose name matches no incident session id get null links for both BG_ANR
        // and ANR.
        for (sessionId in migrationResult.migratedSessions - sessionsWithIncidents) {
            ServiceLocator.sessionComponent.linkIncident(sessionId, null, CrashType.BG_ANR)
            ServiceLocator.sessionComponent.linkIncident(sessionId, null, CrashType.ANR)
        }

        // A single report is enough to select ANR_DETECTED.
        var filters = if (incidents.isEmpty()) SessionFilters.NO_ANR else SessionFilters.ANR_DETECTED
        SessionConfig.setFilters(filters)

        val anrConfigurations = BatteryMetric.getConfigurationsProvider()
        val exitTracker = ProcessExitTracker()
        val dispatch = Dispatch(anrConfigurations, exitTracker)
        val migratedAnrsTimestamps = migrationResult.migratedTimeStamps
        c4_2.G(
            runCatching {
                // The chain yields null and stores nothing unless ANR is enabled and the
                // preference is true; a missing preference counts as true.
                exitTracker
                    .takeIf { anrConfigurations.isAnrEnabled }
                    ?.takeIf { SdkPreferences(context).sharedPreferences.getBoolean("sdk_last_state_enabled", true) }
                    ?.let { tracker ->
                        c4_2.t("ANRs-V2 -> getting exit info")
                        // A null exit-info list skips storage.
                        dispatch.getExitInfos(tracker, context)?.let { exitInfos ->
                            c4_2.t("ANRs-V2 -> filtering exit info list $exitInfos")
                            // Exits whose timestamp equals a migrated ANR's timestamp are skipped
                            // so the same ANR is not stored twice, and exits that buildAnrReport
                            // cannot convert are dropped.
                            exitInfos
                                // ANR exits (reason 6) of a foreground process (importance 100)
                                .filter { it.reason == 6 && it.importance == 100 }
                                .filterNot { migratedAnrsTimestamps.contains(it.timestamp) }
                                .mapNotNull { Dispatch.buildAnrReport(it, context) }
                                .forEach { AnrStore.insertAnr(it) }
                        }
                    }
                // Set after the chain inside the same block, so it is updated even when the gates
                // skip capture, but not when an earlier step throws.
                anrConfigurations.lastEarlyAnrMigration = TimeUtils.currentTimeMillis()
            },
            "ANRs-V2 -> something went wrong while capturing early anr",
            true
        )

        // Only an enabled plugin syncs, which is why onFeatureStateChange sets the flag before
        // calling this.
        if (this.enabled) {
            ReproManager.getInstance().sync()
        }

        return migrationResult
    }

    companion object {
        /**
         * Does nothing when there is no current session directory.
         */
        fun createSessionBaseline() {
            val sessionDirectory = ServiceLocator.sessionDirectory.currentSessionDirectory
            c4_2.z("ANRs-V2 -> Current session id: ${sessionDirectory?.name}")
            if (sessionDirectory != null) {
                c4_2.G(
                    runCatching {
                        c4_2.z("ANRs-V2 -> Creating baseline file for session ${sessionDirectory.name}")
                        SessionBaseline.create(sessionDirectory)
                    },
                    "ANRs-V2 -> Couldn't create baseline file for current session.",
                    false
                )
            }
        }

        /**
         * Each type is weakly linked under its own flag, so one can be linked without the other;
         * with no running session, nothing is linked.
         */
        fun notifySessionStates() {
            val session = SequenceUtils.getRunningSession()
            if (session != null && AuthDebugIapsViewModel.configurationsProvider.isBackgroundAnrEnabled) {
                ServiceLocator.sessionComponent.weakLinkIncident(session.id, CrashType.BG_ANR)
            }
            if (session != null && AuthDebugIapsViewModel.configurationsProvider.anrConfigurations.isAnrEnabled) {
                ServiceLocator.sessionComponent.weakLinkIncident(session.id, CrashType.ANR)
            }
        }

        /**
         * Runs the block under the key bg-anr-op through ComponentGuard; BackgroundAnrTask can be
         * passed directly because it is itself a () -> Unit.
         */
        private fun postBgAnrOp(block: () -> Unit) = ComponentGuard.execute("bg-anr-op") { block() }

        /**
         * True when either background ANR or ANR is enabled; onFeatureStateChange compares this
         * value against enabled.
         */
        fun isBgAnrEnabled(): Boolean =
            AuthDebugIapsViewModel.configurationsProvider.isBackgroundAnrEnabled ||
                AuthDebugIapsViewModel.configurationsProvider.anrConfigurations.isAnrEnabled

        /**
         * Modes are updated first, so the handler is given the provider only after the modes have
         * changed.
         */
        private fun updateReproState(event: ReproStateEvent) {
            BatteryMetric.reproConfigurations.updateReproModes(event.modes)
            AppContext.getReproConfigurationsHandler().onConfigurationsChanged(BatteryMetric.getConfigurationsProvider())
        }
    }
}
