/*
 * Replaces what a PlaybackController's ExoPlayer is playing and starts the new media. It stops any
 * resumed playback with a REPLACED reason, publishes idle state and the new media info, and clears
 * observers. It then configures the player, sets the main source, and hands over the optional next
 * and prefetch sources. Finally it seeks if a start position is given, starts playback, and stores
 * the start fraction in the session tracker.
 */
package app.playback2

import androidx.media3.exoplayer.ExoPlayer
import app.trace.h0_2
import app.trace.p
import diagnostics.StateDispatcherCheck
import app.logging4.d_2
import app.mediasource.a_2
import app.player3.IdleStatus
import state.PlaybackPosition
import state.StopReason
import app.player3.Stopped
import app.dispatch27.f_2
import listener.e0_2

class PlayerStartLambda(
    private val owner: PlaybackController,
    private val mediaUrl: String,
    private val playWhenReady: Boolean,
    private val resetPosition: Boolean,
    private val mediaInfo: PlaybackPosition,
    private val mediaSource: a_2,
    private val nextMediaSource: a_2?,
    private val prefetchSource: a_2?,
    private val startPositionMs: Long,
    private val playNow: Boolean,
) {
    suspend fun invoke() {
        val player: ExoPlayer = owner.player
        // Only a resumed player is stopped; clearing resumed stops a later start from reporting
        // REPLACED again.
        if (owner.resumed) {
            owner.onPlaybackStateChanged(Stopped(StopReason.REPLACED))
            player.stop()
            owner.resumed = false
        }
        owner.onPlaybackStateChanged(IdleStatus)
        val analytics = owner.analytics
        val currentMedia = owner.currentMedia
        val audioEnabled = owner.audioEnabled
        analytics.notifyPlaybackEvent(player, currentMedia, audioEnabled)
        owner.publishMediaState(this.mediaUrl, this.playWhenReady, this.resetPosition)
        owner.positionState.add(this.mediaInfo)
        owner.observers.clear()
        // The config is assigned and dispatched only when it differs from the current R value, so
        // repeated starts send no redundant update.
        val config = p(e0_2.R(30000L))
        val controller = player as h0_2
        controller.D1()
        if (controller.R != config) {
            controller.R = config
            controller.l.g.c(28, config).b()
        }
        (player as f_2).W()
        val controller1 = player as h0_2
        controller1.D1()
        val sources = listOf(mediaSource)
        controller1.D1()
        controller1.D1()
        // D1 is called before each access to the player cast as h0_2, the same pattern as the
        // other h0_2 calls here.
        controller1.Q(
            sources,
            -1,
            -9223372036854775807L,
            true
        )
        val controller3 = player as h0_2
        controller3.D1()
        // S is set and its message sent only once; later starts find it already true and skip
        // both.
        if (!controller3.S) {
            controller3.S = true
            controller3.l.g.b(23, 1, 0).b()
        }
        val next = nextMediaSource
        if (next != null) {
            val controller4 = player as h0_2
            controller4.D1()
            controller4.w(0, listOf(next))
        }
        val prefetch = prefetchSource
        if (prefetch != null) {
            val controller4 = player as h0_2
            controller4.D1()
            val prefetchList = listOf(prefetch)
            controller4.D1()
            // Passes p_2's current size as the index for the prefetch source.
            controller4.w(controller4.p_2.size, prefetchList)
        }
        if (startPositionMs > 0L) {
            (player as f_2).s(5, startPositionMs)
        }
        val anomalyDetector = owner.anomalyDetector
        if (anomalyDetector != null) {
            val detector = anomalyDetector.detector
            // The detector starts only when one exists, is enabled and is supported, and a log
            // line follows the start.
            if (detector.isEnabled()) {
                if (StateDispatcherCheck.isSupported()) {
                    detector.start(1)
                    d_2.a.i("Audio anomaly detector started.")
                }
            }
        }
        (player as h0_2).c()
        // When playNow is true, the mode is flipped by passing the inverse of modeEnabled.
        if (playNow) {
            owner.updateMode(!owner.modeEnabled)
        }
        (player as h0_2).m0(playNow)
        // Example: startPositionMs 30000 with duration 120000 gives progressRatio 0.25. A negative
        // duration is clamped to 0, which gives 0.0.
        var duration = player.duration
        if (duration < 0L) {
            duration = 0L
        }
        val tracker = owner.sessionTracker
        tracker.progressRatio = if (duration > 0L) {
            startPositionMs.toDouble() / duration
        } else {
            0.0
        }
    }
}
