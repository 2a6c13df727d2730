/*
 * Wires background ANR reporting into the host lifecycle and SDK events, running its work on a
 * tagged background executor and only when BuildChecks.isAndroidROrAbove() holds. Feature and
 * configuration events lead to updateEnabledState. It compares the providers' combined state with
 * the plugin's backgroundEnabled flag and acts only on a change. On enable it links the current
 * session, writes a baseline file, migrates old sessions and watches directories; on disable it
 * unlinks, deletes cached files and stops watching. Migration turns old session directories into
 * ANR incidents through a chain of steps that share an earliest-start-time reference and a list of
 * migrated timestamps, then unlinks sessions, signals sync and reports early ANRs that migration
 * did not already cover.
 */
package anr.plugin

import ai.belmetor.commons.caching.SessionCacheDirectory
import ai.belmetor.library.util.TimeUtils
import android.content.Context
import anrlocator.AnrServiceLocator
import baseline.BaselineFiles
import capture.EarlyAnrCapturer
import collecting.ListCollector
import commons.CommonsLocator
import compat.BuildChecks
import controllers.DhControllerTask
import core.ExitInfoExtractor
import app.lordelor.HostCallbacks
import events.ConfigurationsReceived
import events.FeaturesFetched
import events.FeaturesReceived
import events.NetworkActivated
import events.SdkCoreEvent
import fi1.z_2
import handlers.EventTask
import incidents.IncidentType
import kotlin.jvm.internal.Ref
import logging.getOrReport
import logging.logDebug
import logging.logVerbose
import logging.logWarning
import logging.reportIfFailure
import migration.MigrationStep
import monitor.AnrMonitor
import ordering.SessionOrder
import prefs.CorePreferences
import repro.ReproDirTask
import reporting.AnrReporter
import servicelocator.CoreServiceLocator
import sessionmanager.SessionManager
import signals.SyncNotifier
import signals.SyncSignals
import states.SessionStates
import tasks.PluginTask
import threading.BackgroundExecutor
import tracking.TimestampTracker

class BackgroundAnrPlugin : HostCallbacks {

    /**
     * Last enabled state applied by updateEnabledState. A call only acts when the providers'
     * combined state differs from it, and migrateOldSessions reads it to decide whether to start
     * AnrMonitor.
     */
    private var backgroundEnabled: Boolean = false

    override fun onStart() {
        // Below the BuildChecks.isAndroidROrAbove() level every lifecycle callback returns early,
        // so no task is posted.
        if (!BuildChecks.isAndroidROrAbove()) return

        postOperation(PluginTask(this, 5))
    }

    override fun onStop() = Unit

    override fun onAttach(context: Context) {
        if (!BuildChecks.isAndroidROrAbove()) {
            logWarning("Belmetor Background ANR is disabled because It's supported starting from Android 11.")
            return
        }

        // 3 is the id of the Background ANR directories
        CoreServiceLocator.sessionCacheDirectory.addWatcher(3)
        // The enable branch of updateEnabledState later registers the same watcher and posts the
        // same directory tasks again.
        val reproDirManager = CommonsLocator.reproScreenshotsDirManager
        reproDirManager.executor.execute("repro-screenshots-dir-op-exec", ReproDirTask(reproDirManager, 3, 0))
        val dhController = CommonsLocator.dhController
        dhController.executor.execute("dh-controller-exec", DhControllerTask(dhController, 3, 2))
    }

    override fun onInsetsChanged(sdkCoreEvent: SdkCoreEvent) {
        if (!BuildChecks.isAndroidROrAbove()) return

        // FeaturesFetched, FeaturesReceived and NetworkActivated are posted to the background
        // executor. ConfigurationsReceived is handled on the calling thread, and other events are
        // ignored.
        when (sdkCoreEvent) {
            is FeaturesFetched -> {
                logDebug("ANRs-V2 -> received features fetched")
                postOperation(EventTask(sdkCoreEvent, this, 3))
            }

            is FeaturesReceived -> {
                logDebug("ANRs-V2 -> received features")
                // The enable/disable check runs on the executor rather than on the thread that
                // delivered the event.
                postOperation(this::onFeatureStateChange)
            }

            is ConfigurationsReceived -> {
                val results = sdkCoreEvent.configurations
                // Configurations are applied before featureStateNotifier is told, so anything
                // reacting to the notification reads the updated provider.
                AnrServiceLocator.configurationsHandler.handle(results)
                CommonsLocator.featureStateNotifier.notifyChanged(AnrServiceLocator.configurationsProvider)
            }

            is NetworkActivated -> {
                logDebug("ANRs-V2 -> received network activated")
                postOperation(AnrPluginTask(this, 0))
            }

            else -> { }
        }
    }

    @Suppress("UnusedPrivateMember")
    internal fun onFeatureStateChange() {
        updateEnabledState(this)
    }

    override fun onDetach(context: Context) {
        if (!BuildChecks.isAndroidROrAbove()) return

        postOperation(AnrPluginTask(this, 1))
    }

    override fun onDestroy() {
        if (!BuildChecks.isAndroidROrAbove()) return

        logDebug("ANRs-V2 -> Plugin is waking..")
        postOperation(AnrPluginTask(this, 2))
    }

    internal companion object {
        internal const val BG_ANR_EXECUTOR_TAG = "bg-anr-op"

        @JvmStatic
        fun isEnabled(): Boolean {
            // True when either the background ANR configuration or the regular ANR configuration
            // is enabled, so the plugin stays active if only one of them is on.
            return BackgroundAnrServiceLocator.configurationsProvider.isEnabled() ||
                BackgroundAnrServiceLocator.configurationsProvider.anrConfigurationsProvider.isEnabled()
        }

        @Suppress("TooGenericExceptionCaught")
        /**
         * Checks whether the feature state changed and enables or disables Background ANRs
         * accordingly.
         */
        @JvmStatic
        private fun updateEnabledState(plugin: BackgroundAnrPlugin) {
            // Acts only on transitions. If backgroundEnabled is already true and isEnabled() is
            // true, nothing runs, so repeated feature events don't re-migrate sessions or
            // re-register watchers.
            if (isEnabled() == plugin.backgroundEnabled) {
                return
            }

            if (isEnabled()) {
                // The flag is set before migrateOldSessions runs, and that is what lets
                // migrateOldSessions start AnrMonitor at its end.
                plugin.backgroundEnabled = true
                logDebug("ANRs-V2 -> enabled")
                reportActiveAnrs()

                CoreServiceLocator.featureStatesRecorder.onEnabled(3, SessionStates.current())
                createBaselineFile()

                // migrate old sessions
                val ctx = EarlyAnrCapturer.getAppContext()
                // Without an app context from EarlyAnrCapturer, migration and early ANR capture
                // are skipped for this enable, but the watchers are still registered.
                if (ctx != null) {
                    plugin.migrateOldSessions(ctx)
                }

                CoreServiceLocator.sessionCacheDirectory.addWatcher(3)
                val reproDirManager = CommonsLocator.reproScreenshotsDirManager
                reproDirManager.executor.execute("repro-screenshots-dir-op-exec", ReproDirTask(reproDirManager, 3, 0))
                val dhController = CommonsLocator.dhController
                dhController.executor.execute("dh-controller-exec", DhControllerTask(dhController, 3, 2))
            } else {
                plugin.backgroundEnabled = false
                logDebug("ANRs-V2 -> disabled")

                // When there is no current session, both unlinks are skipped, while the feature
                // state update and directory cleanup still run.
                val current = SessionManager.getCurrentSession()
                current?.let {
                    CoreServiceLocator.incidentsLinker.unlink(it.id, null, IncidentType.BG_ANR)
                }
                current?.let {
                    CoreServiceLocator.incidentsLinker.unlink(it.id, null, IncidentType.ANR)
                }

                // clean running session
                CoreServiceLocator.featureStatesRecorder.onDisabled(3, 1)
                BackgroundAnrServiceLocator.cacheDirectory.deleteFileDir()

                // stop watching directories
                CoreServiceLocator.sessionCacheDirectory.removeWatcher(3)
                val reproDirManager = CommonsLocator.reproScreenshotsDirManager
                reproDirManager.executor.execute("repro-screenshots-dir-op-exec", ReproDirTask(reproDirManager, 3, 2))
                val dhController = CommonsLocator.dhController
                dhController.executor.execute("dh-controller-exec", DhControllerTask(dhController, 3, 1))

                // The warning is logged only when isFeatureEnabled is false, not whenever the
                // plugin gets disabled.
                if (!BackgroundAnrServiceLocator.configurationsProvider.isFeatureEnabled) {
                    logWarning(
                        "Background ANR wasn't enabled as the feature seems to be disabled " +
                            "for your Belmetor company account. Please contact support for more " +
                            "information.",
                    )
                }
            }
        }

        @JvmStatic
        private fun reportActiveAnrs() {
            val current = SessionManager.getCurrentSession()
            current?.let {
                // Each incident type is linked to the current session only when its own
                // configuration is enabled. With no current session, nothing is linked.
                val active = if (BackgroundAnrServiceLocator.configurationsProvider.isEnabled()) it else null
                active?.let { activeAnr ->
                    CoreServiceLocator.incidentsLinker.link(activeAnr.id, IncidentType.BG_ANR)
                }
            }

            current?.let {
                val active =
                    if (BackgroundAnrServiceLocator.configurationsProvider.anrConfigurationsProvider.isEnabled()) it else null
                active?.let { activeAnr ->
                    CoreServiceLocator.incidentsLinker.link(activeAnr.id, IncidentType.ANR)
                }
            }
        }

        /**
         * Creates the baseline file in the current session directory, if there is one.
         */
        @JvmStatic
        private fun createBaselineFile() {
            val currentSessionDir = CoreServiceLocator.sessionCacheDirectory.currentSessionDirectory
            logDebug("ANRs-V2 -> Current session id: ${currentSessionDir?.name}")
            // runCatching keeps a failed baseline write from stopping the rest of the enable
            // sequence; the failure is only reported.
            currentSessionDir?.let { dir ->
                runCatching {
                    logDebug("ANRs-V2 -> Creating baseline file for session ${dir.name}")
                    BaselineFiles.create(dir)
                }.reportIfFailure("ANRs-V2 -> Couldn't create baseline file for current session.", false)
            }
        }

        /**
         * Execute the passed operation on the background anr executor.
         */
        @JvmStatic
        private fun postOperation(block: () -> Unit) {
            // Every operation posted by the plugin shares the bg-anr-op tag.
            BackgroundExecutor.execute(BG_ANR_EXECUTOR_TAG) { block() }
        }
    }

    internal fun migrateOldSessions(context: Context): MigrationResult {
        val directory: SessionCacheDirectory = CoreServiceLocator.sessionCacheDirectory
        val migrator = SessionsMigrator(
            directory,
            ExitInfoExtractor(),
            CommonsLocator.reproScreenshotsDirManager,
            BackgroundAnrServiceLocator.configurationsProvider,
        )

        val oldSessionsDirectories = directory.oldSessionsDirectories
        // If the pipeline throws, the fallback result has no incidents and no timestamps but still
        // lists every old directory name, so every old session is unlinked below.
        val result = runCatching {
            // Boxed in a Ref so that MigrationStep and TimestampTracker share one mutable value
            // across the chain. It starts at Long.MAX_VALUE.
            val earliestStartTime = Ref.LongRef()
            earliestStartTime.element = Long.MAX_VALUE
            val migratedTimeStamps = ArrayList<Long>()
            // Each old directory is paired with its start time, and directories without one are
            // marked as migrated before SessionPairFilter is applied.
            val datedDirectories = z_2.m(
                oldSessionsDirectories.asSequence()
                    .map(migrator::toDirAndStartTime)
                    .onEach(migrator::markAsMigratedIfNoStartTime),
                SessionPairFilter,
            )
            // ListCollector sees every migration before filterIsInstance keeps only
            // SuccessfulMigration values, so migratedTimeStamps is filled from all attempts that
            // reach it.
            val migrations = z_2.z(datedDirectories, SessionOrder(27))
                .onEach(SessionPairAction)
                .map(MigrationStep(migrator, context, earliestStartTime))
                .onEach(TimestampTracker(earliestStartTime, 4))
                .onEach(ListCollector(5, migratedTimeStamps))
                .filterIsInstance<SuccessfulMigration>()
            val incidents = z_2.w(migrations, MigrationStep(2, migrator, context)).toList()
            MigrationResult(
                incidents,
                oldSessionsDirectories.map { it.name } as ArrayList<String>,
                migratedTimeStamps,
            )
        }.getOrReport(
            MigrationResult(
                emptyList(),
                oldSessionsDirectories.map { it.name } as ArrayList<String>,
                emptyList(),
            ),
            "Failed to migrate Background ANRs",
            false,
        )

        logDebug("ANRs-V2 -> migration result $result")

        // consent on cleansing the Background ANR directories
        CoreServiceLocator.sessionCacheDirectory.consentOnCleansing(3)
        val reproDirManager = CommonsLocator.reproScreenshotsDirManager
        reproDirManager.executor.execute("repro-screenshots-dir-op-exec", ReproDirTask(reproDirManager, 3, 1))
        val dhController = CommonsLocator.dhController
        dhController.executor.execute("dh-controller-exec", DhControllerTask(dhController, 3, 0))

        // unlink the migrated incidents and the migrated sessions that have no incidents
        val incidents = result.incidents
        // Each migrated incident is unlinked using its own session id, uuid and type.
        incidents.forEach { anr ->
            CoreServiceLocator.incidentsLinker.unlink(anr.sessionId, anr.metadata.uuid, anr.type)
        }

        // Sessions that produced no incident get unlinks for both types with a null uuid. For
        // example, with old sessions [a, b, c] and incidents only from a, sessions b and c get
        // these unlinks.
        result.migratedSessions
            .minus(incidents.map { it.sessionId }.toSet())
            .forEach {
                CoreServiceLocator.incidentsLinker.unlink(it, null, IncidentType.BG_ANR)
                CoreServiceLocator.incidentsLinker.unlink(it, null, IncidentType.ANR)
            }

        // NEW_DATA is signalled only when migration produced at least one incident.
        val notifySDK = if (incidents.size > 0) {
            SyncSignals.NEW_DATA
        } else {
            SyncSignals.NO_DATA
        }

        SyncNotifier.notifySync(notifySDK)

        // capture early-Anr
        val configurationsProvider = AnrServiceLocator.configurationsProvider
        val infoExtractor = ExitInfoExtractor()
        val earlyAnrCapturer = EarlyAnrCapturer()
        earlyAnrCapturer.configurationsProvider = configurationsProvider
        val migratedAnrsTimestamps = result.migratedTimeStamps
        runCatching {
            // The extractor stays null unless the ANR configuration is enabled and the stored
            // sdk_last_state_enabled flag is true (true when absent). The provider check comes
            // first, so preferences are read only when it passes.
            val extractor = infoExtractor
                .takeIf { configurationsProvider.isEnabled() }
                ?.takeIf {
                    CorePreferences(context, 0).sharedPreferences.getBoolean("sdk_last_state_enabled", true)
                }
            if (extractor != null) {
                logVerbose("ANRs-V2 -> getting exit info")
                val exitInfos = earlyAnrCapturer.getExitInfos(extractor, context)
                if (exitInfos != null) {
                    logVerbose("ANRs-V2 -> filtering exit info list $exitInfos")
                    // Exit records whose timestamp matches one collected during migration are
                    // skipped, so an ANR that migration already turned into an incident is not
                    // reported a second time.
                    exitInfos
                        // reason 6 is an ANR, importance 100 is the foreground
                        .filter { it.reason == 6 && it.importance == 100 }
                        .filterNot { migratedAnrsTimestamps.contains(it.timestamp) }
                        .mapNotNull { EarlyAnrCapturer.toIncident(it, context) }
                        .forEach { AnrReporter.report(it) }
                }
            }
            // Store the time of this capture
            val now = TimeUtils.currentTimeMillis()
            // The capture time is stored even when no exit info was read, as long as nothing
            // before it threw.
            configurationsProvider.lastCapturedApplicationStartTimestamp = now
        }.reportIfFailure("ANRs-V2 -> something went wrong while capturing early anr", true)

        // The monitor starts only while the plugin is enabled, which is always the case when this
        // is called from the enable branch.
        if (backgroundEnabled) {
            AnrMonitor.getInstance().start()
        }

        return result
    }
}
