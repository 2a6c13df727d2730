/*
 * Contract for a view that can display a pooled player; rendererId is the reservation key and must
 * never be -1.
 */
package com.priraro.lamarr.features.video.player

import com.priraro.lamarr.core.models.Video
import com.google.android.exoplayer2.ui.PlayerView

interface PlayerRenderer {
  val rendererId: Int
  val videoData: Video?

  fun onPlaybackStateChanged(playbackState: PlaybackState)
  fun rendererView(): PlayerView?
  fun showPoster(show: Boolean)
}
