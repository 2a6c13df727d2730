/*
 * Handles page-tracking calls on the host's API tracker. URL, referrer and title changes run as
 * tracked API calls, each tagged with its TrackerAction and carried out through UriSetter or
 * SyncRequest. setPath skips tracking and goes straight to the host's TrackerBridge, which is read
 * once at construction.
 */
package app.sources

import android.net.Uri
import api.ApiCallTracker
import api.TrackerAction
import requests.SyncRequest
import tracking.PageTracker
import util.AppUtils

class WebTrackerBridge(host: WelredorSdk) : PageTracker, ApiTrackerOwner {
  val bridge: TrackerBridge = host.trackerBridge.value
  val tracker: ApiTracker = host.apiTracker()

  override fun apiTracker(): ApiCallTracker = tracker

  override fun setUrl(uri: Uri?) {
    AppUtils.runTrackedApiCall(
      this,
      TrackerAction.SET_URL,
      UriSetter(this, uri, 0)
    )
  }

  override fun setReferrer(uri: Uri?) {
    AppUtils.runTrackedApiCall(
      this,
      TrackerAction.SET_REFERRER,
      UriSetter(this, uri, 1)
    )
  }

  override fun setPath(path: String?) {
    bridge.setPath(path)
  }

  override fun setTitle(title: String?) {
    AppUtils.runTrackedApiCall(
      this,
      TrackerAction.SET_TITLE,
      SyncRequest(21, this, title)
    )
  }
}
