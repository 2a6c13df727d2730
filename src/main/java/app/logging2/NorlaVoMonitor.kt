/*
 * Coordinates monitoring for a session. Listener callbacks and configuration updates are queued on
 * the "sr-monitor-exec" key, so their handlers run through that one key instead of on the caller's
 * thread. start binds the directory factory to a session id, builds the directory, creates the
 * session analytics, and subscribes to screenshot events once. shutdown undoes this, waiting for
 * the data store to finish its cleanup before rebuilding the directory without an id. sessionId,
 * enabled and directory are also changed by MonitorTask.
 */
package app.logging2

import app.analytics2.AnalyticsEvent
import api.CompositeSource
import app.dispatch.TaggedRunnable
import app.disposable.Disposable
import app.executor2.KeyedExecutor
import app.files.HubLog
import app.holder.TaggedHolder
import app.json.codec.JsonOperation
import app.json.codec.SpanTypeSelector
import app.logs.LogMessage
import app.logstore.FileOperation
import app.screenshots.ScreenshotsEventBus
import app.tasks.FlagsTask
import com.android.billingclient.api.w

class NorlaVoMonitor(
    val executor: KeyedExecutor,
    val loggingMonitor: LogDispatcher,
    val dataStore: DataStore,
    val directoryFactory: w,
    val screenshotsAnalyticsEventBus: ScreenshotsEventBus,
    configurationsProvider: CompositeSource,
    garbageCollector: TaggedHolder
) : LogListener {

    /**
     * Set to null by MonitorTask when recording is disabled or a session ends.
     */
    var sessionId: String? = null

    /**
     * Three states. MonitorTask treats only true as enabled, so null behaves like false.
     */
    var enabled: Boolean? = null

    var directory: OldSpansDirectory? = null

    /**
     * Screenshot event subscription. A non-null value means this monitor is already subscribed.
     */
    var disposable: Disposable? = null

    init {
        // Queued in the constructor, so it runs after construction returns.
        executor.executeKeyed(
            "sr-monitor-exec",
            TaggedRunnable(29, this, configurationsProvider, garbageCollector)
        )
    }

    override fun onError(cause: Throwable) {
        executor.executeKeyed("sr-monitor-exec", HolderTask(0, this, cause))
    }

    override fun onEvent(event: AnalyticsEvent) {
        executor.executeKeyed(
            "sr-monitor-exec",
            com.newrelic.agent.android.instrumentation.androidx.navigation.c_2(29, this, event)
        )
    }

    override fun onFlags(flags: Int) {
        executor.executeKeyed("sr-monitor-exec", FlagsTask(this, flags, 6))
    }

    override fun logMessage(log: LogMessage, logLevel: Int) {
        executor.executeKeyed(
            "sr-monitor-exec",
            com.amplitude.android.engagement.a_2(this, log, logLevel, 4)
        )
    }

    fun updateConfigurations(configurations: ConfigSnapshot) {
        executor.executeKeyed(
            "sr-monitor-exec",
            com.newrelic.agent.android.instrumentation.androidx.navigation.c_2(28, this, configurations)
        )
    }

    fun start(id: String) {
        HubLog.info("[Monitoring] Initializing monitoring components", "BELMETOR-SR")
        // The id must be set before b() so the new directory belongs to this session.
        directoryFactory.a = id
        directory = directoryFactory.b()
        HubLog.info("[Monitoring] Initializing logging controller", "BELMETOR-SR")
        loggingMonitor.run {
            session = SessionAnalytics(id).apply {
                // A fresh SessionAnalytics is built for each start. The two screenshot fields are
                // set to 0 only when the config provider allows screenshot capture.
                if (configProvider.canCaptureScreenshots()) {
                    screenshotQuality = 0
                    capturingMode = 0
                }
            }
        }
        // Guards against subscribing twice when start runs again before shutdown.
        if (disposable === null) disposable = screenshotsAnalyticsEventBus.subscribe(this)
        // Throws IllegalStateException if the factory returned no directory for this id.
        val currentDirectory = requireNotNull(directory)
        val operation = JsonOperation(3)
        val spanSelector = SpanTypeSelector(1)
        FileOperation(operation, spanSelector).operateOnSpan(currentDirectory)
        // The store work is queued on the store's own key, so it runs after any store tasks
        // already queued there.
        dataStore.executor.executeKeyed(
            "sr-monitoring-store-exec",
            com.newrelic.agent.android.instrumentation.androidx.navigation.c_2(26, id, dataStore)
        )
    }

    fun shutdown() {
        HubLog.info("[Monitoring] Shutting down monitoring components", "BELMETOR-SR")
        HubLog.info("[Monitoring] Shutting down logging controller", "BELMETOR-SR")
        // Detaching the session first keeps the logging controller from handing out the ending
        // session.
        loggingMonitor.session = null
        disposable?.dispose()
        disposable = null
        // get() blocks until the store has finished its cleanup and swapped its own directory.
        // Only then is the monitor's directory reset below.
        dataStore.executor.submitKeyed(
            StoreCleanupCallable(dataStore, 0), "sr-monitoring-store-exec"
        ).get()
        directoryFactory.a = null
        // With the id cleared, the factory may return null, and the operation below is then
        // skipped.
        val newDirectory: OldSpansDirectory? = directoryFactory.b()
        directory = newDirectory
        if (newDirectory != null) {
            JsonOperation(1).execute(newDirectory)
        }
    }
}
