/*
 * When the app opens, the open time is stored under the last-open key in the session tracker's
 * data store, but only if automation or analytics is enabled.
 */
package app.belmetor.core

import appstate.ApplicationListener

class LastOpenTracker(
  val tracker: AppSessionTracker,
  val session: CaptionIconButtonPreviews,
) : ApplicationListener() {

  override fun onAppOpened(time: Long) {
    val types = arrayOf(FeatureSet.AUTOMATION, FeatureSet.ANALYTICS)
    val enabled = session.enabledFeatures()
    for (feature in types) {
      if (enabled.contains(feature)) {
        tracker.dataStore.put(time, "com.urbanairship.application.metrics.LAST_OPEN")
        return
      }
    }
  }
}
