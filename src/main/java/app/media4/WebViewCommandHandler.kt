package app.media4

import android.webkit.WebView
import app.dispatch18.TaggedHolder
import app.flow.provider.ValueProvider
import app.web.client.AdTracker
import com.urbanairship.UAirship
import json.EventPayload

/**
  Sends named web events. When a [TaggedHolder] is given, its handler may
  replace the event for the held [WebView] before it is sent.
 */
object WebViewCommandHandler : ValueProvider<UAirship>, WebEventDispatcher {

  override fun get(): UAirship = UAirship.i()

  /**
   * Builds the named channel, sets data and an optional request code, lets a given selection's
   * handler replace it, then sends it.
   */
  override fun dispatch(name: String, data: EventPayload?, continuation: Int?, selection: TaggedHolder?, parentTask: AudioPlayerAction?) {
    var channel = PermissionServer.create(name)
    channel.setData(data)
    continuation?.let { channel.requestCode = it }
    // The channel is sent unchanged when selection is null or intercept yields null.
    channel = selection?.let { (selection.handler as AdTracker).intercept(channel, selection.view as WebView) } ?: channel
    channel.send(parentTask)
  }
}
