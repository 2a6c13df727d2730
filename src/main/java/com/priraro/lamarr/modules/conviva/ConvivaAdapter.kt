/*
 * Forwards player lifecycle callbacks to Conviva video analytics: a ready player starts a playback
 * request and is attached, and a released player ends playback. ConvivaDelegate builds the
 * analytics object lazily on first read.
 */
package com.priraro.lamarr.modules.conviva

import android.content.Context

import com.conviva.sdk.ConvivaVideoAnalytics
import com.google.android.exoplayer2.SimpleExoPlayer
import com.lamarr.playerlistener.ExoPlayerListener

class ConvivaAdapter(context: Context) : ExoPlayerListener {
  var convivaVideoAnalytics: ConvivaVideoAnalytics? by ConvivaDelegate(context)

  fun cleanup() {
    // Assigning null makes the delegate end playback and release the SDK, and the next read builds
    // a fresh instance.
    convivaVideoAnalytics = null
  }

  override fun onPlayerReady(player: SimpleExoPlayer) {
    // Sent without metadata; ConvivaManager.updatePlayback reports the content metadata
    // separately.
    convivaVideoAnalytics?.reportPlaybackRequested(null)
    convivaVideoAnalytics?.setPlayer(player)
  }

  override fun onPlayerReleased() {
    convivaVideoAnalytics?.reportPlaybackEnded()
  }
}
