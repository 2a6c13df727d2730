/*
 * Coordinates session-recording monitoring. Every listener callback and configuration change is
 * wrapped in a command and posted under the sr-monitor-exec name rather than handled inline.
 * startMonitoring opens a session directory through directoryFactory, installs a fresh
 * MonitoringLog as the logging controller, subscribes once to the screenshots event bus and posts
 * store work. stopMonitoring reverses these steps and waits for the store shutdown. The id,
 * enabled and recording fields are shared with MonitorTask, which clears id before stopping.
 */
package sr.monitoring

import app.analytics.AnalyticsEventBus
import app.app.logging.SrLogger
import app.configuration.ConfigurationsProvider
import app.events.MonitorEvent
import app.executor.TaskExecutor
import app.gc.GarbageCollector
import app.logs.LogEntry
import app.spans.IndexedSpanSelector
import app.network5.Operation
import app.state.StateRunnable
import app.store.StoreOperation
import app.subscription.Disposable
import app.ui.media.BridgeTask

class SrMonitor
internal constructor(
  private val executor: TaskExecutor,
  internal val loggingMonitor: LoggingMonitor,
  internal val dataStore: MonitoringStore,
  internal val directoryFactory: com.android.billingclient.api.a_2,
  private val screenshotsAnalyticsEventBus: AnalyticsEventBus,
  configurationsProvider: ConfigurationsProvider,
  garbageCollector: GarbageCollector,
) : MonitorListener<MonitorEvent> {
  internal var id: String? = null
  internal var enabled: Boolean? = null
  internal var recording: MonitoringDirectory? = null
  private var eventBusSubscription: Disposable? = null

  // Setup that uses the configurations provider and the garbage collector is posted rather than
  // run, so the constructor reads neither of them.
  init {
    executor.post(
      "sr-monitor-exec",
      BridgeTask(26, this, configurationsProvider, garbageCollector))
  }

  override fun onError(error: Throwable) {
    executor.post("sr-monitor-exec", MonitorCommand(2, this, error))
  }

  override fun onEvent(event: MonitorEvent) {
    executor.post("sr-monitor-exec", MonitorCommand(1, this, event))
  }

  override fun onStateChanged(state: Int) {
    executor.post("sr-monitor-exec", StateRunnable(this, state, 5))
  }

  override fun onLog(log: LogEntry, type: Int) {
    executor.post("sr-monitor-exec", com.amplitude.android.engagement.a_2(this, log, type,
        4))
  }

  fun onConfigurationsChanged(configurations: SrConfigurations) {
    executor.post(
      "sr-monitor-exec",
      MonitorCommand(
        0,
        this,
        configurations,
      ),
    )
  }

  internal fun startMonitoring(sessionId: String) {
    SrLogger.debug("[Monitoring] Initializing monitoring components", "BELMETOR-SR")
    // The factory's b must hold the session id before b() is called, so that the opened directory
    // belongs to this session.
    directoryFactory.b = sessionId
    recording = directoryFactory.b()
    SrLogger.debug("[Monitoring] Initializing logging controller", "BELMETOR-SR")
    val loggingController =
      MonitoringLog(
        sessionId,
      )
    // The counts are zeroed only when the configurations provider reports enabled. Otherwise they
    // keep whatever MonitoringLog sets.
    if (loggingMonitor.configurationsProvider.isEnabled()) {
      loggingController.firstCount = 0
      loggingController.secondCount = 0
    }
    loggingMonitor.controller = loggingController
    // Keeps an existing subscription, so repeated starts without a stop subscribe only once.
    eventBusSubscription = eventBusSubscription ?: screenshotsAnalyticsEventBus.subscribe(this)
    // Throws IllegalArgumentException when the factory returned no directory for this session.
    val recording =
      requireNotNull(
        this.recording,
        lazyMessage = { "Required value was null." },
      )
    StoreOperation(
      Operation(3),
      IndexedSpanSelector(1),
    ).execute(recording)
    dataStore.executor.post(
      "sr-monitoring-store-exec",
      com.google.firebase.messaging.l_2(
        28,
        sessionId,
        dataStore,
      ))
  }

  internal fun stopMonitoring() {
    SrLogger.debug("[Monitoring] Shutting down monitoring components", "BELMETOR-SR")
    SrLogger.debug("[Monitoring] Shutting down logging controller", "BELMETOR-SR")
    loggingMonitor.controller = null
    eventBusSubscription?.dispose()
    eventBusSubscription = null
    // get() blocks until the kind 0 shutdown finishes on the store executor, and rethrows any
    // failure from it as an ExecutionException.
    dataStore.executor.submit(StoreMaintenanceCallable(dataStore, 0), "sr-monitoring-store-exec").get()
    directoryFactory.b = null
    val recording = directoryFactory.b()
    this.recording = recording
    // After the factory is reset, Operation(1) runs on the reopened directory, but only if b()
    // returned one.
    if (recording != null) {
      Operation(1).runOn(recording)
    }
  }
}
