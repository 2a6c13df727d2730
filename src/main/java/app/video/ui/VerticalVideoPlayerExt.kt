/*
 * The vertical video player's two reads and actions on a pooled ExoPlayer that the player has
 * under other names: a playback that waits for the user (playWhenReady off), and a restart from
 * the beginning after a failure (prepared again, then played).
 */
package app.video.ui

import androidx.media3.exoplayer.ExoPlayer

internal val ExoPlayer.isPlaybackPending: Boolean get() = !playWhenReady

internal fun ExoPlayer.restart() {
    seekTo(0L)
    prepare()
    play()
}
