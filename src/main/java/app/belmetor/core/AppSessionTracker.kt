/*
 * On start, the tracker records the current app version and flags an upgrade, then registers a
 * privacy listener and the last-open tracker with the activity monitor. Version recording runs
 * before listener registration, so appUpdated reflects this launch's comparison. Both metrics live
 * in the inherited data store.
 */
package app.belmetor.core

import android.app.Application
import appstate.ActivityMonitor
import com.urbanairship.UAirship
import listeners.PrivacyChangeListener
import monitors.GlobalActivityMonitor

/**
 * Tracks application version changes and records application opens.
 */
class AppSessionTracker(application: Application, u1: PreferenceStore, val config: CaptionIconButtonPreviews) : ExecutionContext(application, u1) {

  val lifecycle: ActivityMonitor = GlobalActivityMonitor.shared(application)
  val lastOpenTracker = LastOpenTracker(this, config)
  /**
   * Set only when a stored version exists and the current one is higher; nothing here resets it to
   * false.
   */
  var appUpdated: Boolean = false

  override fun start() {
    recordAppVersion()

    config.addListener(PrivacyChangeListener(this, 4))
    lifecycle.addApplicationListener(lastOpenTracker)
  }

  fun recordAppVersion() {
    val features = arrayOf(FeatureSet.ANALYTICS, FeatureSet.AUTOMATION)
    val enabled = config.enabledFeatures()

    for (feature in features) {
      if (enabled.contains(feature)) {
        val currentVersion = UAirship.a()
        val oldVersion = dataStore.getLong("com.urbanairship.application.metrics.APP_VERSION", -1L)
        // A stored -1 is the default for a missing value, so the first run never counts as an
        // update. A stored 40 with a current 41 sets the flag.
        if (oldVersion > -1L && currentVersion > oldVersion) {
          appUpdated = true
        }

        dataStore.put(currentVersion, "com.urbanairship.application.metrics.APP_VERSION")
        return
      }
    }

    // Clear stored values when none of the features is enabled
    dataStore.remove("com.urbanairship.application.metrics.APP_VERSION")
    // Clearing both keys means a later re-enable starts fresh and cannot report an update.
    dataStore.remove("com.urbanairship.application.metrics.LAST_OPEN")
  }
}
