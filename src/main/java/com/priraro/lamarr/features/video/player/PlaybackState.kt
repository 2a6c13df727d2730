/*
 * States that a pooled player reports to its renderer; Playing carries the mute flag, the
 * buffering flag and the raw player state.
 */
package com.priraro.lamarr.features.video.player

sealed class PlaybackState {
  object Stopped : PlaybackState()
  data class Playing(
    val muted: Boolean,
    val isBuffering: Boolean,
    val playerState: Int,
  ) : PlaybackState()

  data class Error(val e: Exception) : PlaybackState()
}
