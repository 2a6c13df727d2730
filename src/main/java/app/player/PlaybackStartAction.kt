/*
 * Starts playback on a FeaturedVideoPlayer, but only while the player is attached and either
 * visible or in the foreground. If the video player has not started yet, it binds the surface,
 * applies the start-muted setting and loads the current track at a computed position. It then
 * resumes, launches an autoplay task on the controller's scope when auto-starting, and may seek to
 * the live edge. Observers start whenever the visibility check passes, even when there is no
 * track.
 */
package app.player

import app.player.model.EventVideoTrack
import app.textmenu2.Utils
import app.trace.h0_2
import app.logging4.d_2
import ki1.d0_2
import app.dispatch27.f_2

class PlaybackStartAction(val player: FeaturedVideoPlayer, val autoStart: Boolean, val allowLiveJump: Boolean) :
    Function0<Unit> {
    override fun invoke() {
        if ((player.visible || player.inForeground) && player.attached) {
            val currentTrack = player.videoTrack
            if (currentTrack != null) {
                val readyPlayer = player.isReady()
                // A live jump on start needs a ready player and permission from the caller; the
                // flag goes into loadVideoTrack and later suppresses the manual seek to the live
                // edge.
                val canActuallyJumpOnStart = readyPlayer && allowLiveJump
                val currentVideoPlayer = player.getVideoPlayer()
                val playerState = player.getVideoPlayer()

                var isPlaying = false

                // Only this branch skips loading, and isPlaying becomes true only if the exo
                // player exists and reports playing.
                if (playerState.getPlaybackStarted() || playerState.getItemStarted()) {
                    val exoPlayer = currentVideoPlayer.getExoPlayer()
                    isPlaying = exoPlayer != null && (exoPlayer as f_2).isPlaying
                } else {
                    val logger = d_2.a
                    logger.q("LiskovPlayer")
                    logger.a("Preparing player (" + player.savedPosition + ")")
                    val surface = player.surface
                    val exoPlayer = currentVideoPlayer.getExoPlayer()
                    if (surface != null && exoPlayer != null) {
                        (exoPlayer as h0_2).i0(surface)
                    }
                    currentVideoPlayer.setMutedState(player.startMuted)
                    // Event tracks that are neither live nor trailers start at their own position.
                    val position = if (currentTrack is EventVideoTrack && (!(currentTrack as EventVideoTrack).isLiveEvent())
                        && !(currentTrack as EventVideoTrack).isTrailer()) {
                        (currentTrack as EventVideoTrack).initialStartPosition
                    } else {
                        // The saved position is reused only below lastSavedPosition or when a live
                        // jump is allowed; e.g. saved 5000 with last 8000 resumes at 5000, while
                        // saved 9000 with last 8000 and no jump starts at 0.
                        val backup = player.savedPosition.takeIf { backup -> backup < player.lastSavedPosition || canActuallyJumpOnStart }
                        backup ?: 0L
                    }

                    currentVideoPlayer.loadVideoTrack(
                        currentTrack,
                        position,
                        if (autoStart) "auto" else "manual",
                        "compact",
                        false,
                        canActuallyJumpOnStart,
                        !canActuallyJumpOnStart
                    )
                }

                // The third argument is false only when auto-starting a muted player.
                currentVideoPlayer.resume(
                    if (autoStart) "auto" else "manual",
                    "compact",
                    !(autoStart && currentVideoPlayer.isMuted)
                )

                if (autoStart) {
                    d0_2.C(
                        player.videoController.getPlayerScope(),
                        null,
                        null,
                        Utils(13, player.videoController, "compact", null),
                        3
                    )
                }

                val logger = d_2.a
                logger.q("LiskovPlayer")
                logger.a("Playing")

                // A live track that was not already playing and was loaded without a live jump is
                // moved to the live edge here.
                if (currentTrack.isLive() && !isPlaying && !canActuallyJumpOnStart) {
                    logger.q("LiskovPlayer")
                    logger.a("jump to to live edge position")
                    currentVideoPlayer.seekToLive(null, false)
                }
            }
            player.startObservers()
        }
    }
}
