/*
 * Implements the page-tracking calls by passing each update to SupportUtils.addWeakListener with
 * this object as the first argument. URL and referrer go through UriUpdate with selector 0 or 1,
 * the path through ConnectionListener and the title through SwitchLambda. The config session and
 * event queue are captured from the host at construction and exposed through the dependency
 * interfaces.
 */
package app.sources

import android.net.Uri
import app.callbacks.ConfigSession
import events.EventQueue
import app.support3.SupportUtils
import track.ConnectionListener
import app.audio.track.SwitchLambda
import tracking.PageTracker

class TrackerBridge(host: WelredorSdk) : PageTracker, TrackerDependencies, TrackerScope {
  val deps: ConfigSession = host.configSession()
  val eventQueue: EventQueue = host.eventQueue

  override fun configSession(): ConfigSession = deps

  override fun eventQueue(): EventQueue = eventQueue

  override fun setUrl(uri: Uri?) {
    SupportUtils.addWeakListener(
      this,
      UriUpdate(this, uri, 0)
    )
  }

  override fun setReferrer(uri: Uri?) {
    SupportUtils.addWeakListener(
      this,
      UriUpdate(this, uri, 1)
    )
  }

  override fun setPath(path: String?) {
    SupportUtils.addWeakListener(
      this,
      ConnectionListener(path, 18)
    )
  }

  override fun setTitle(title: String?) {
    SupportUtils.addWeakListener(
      this,
      SwitchLambda(19, this, title)
    )
  }
}
