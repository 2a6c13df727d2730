/*
 * Fades the playing volume down in 20 steps over the given duration, then calls retryLoad for the
 * source and restores the starting volume.
 */
package app.playback2

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

class VolumeFadeJob(
    private val controller: PlaybackController,
    private val source: String,
    private val durationMs: Long,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val player = controller.exoPlayer
        // A paused player gets no fade and no retryLoad.
        if (!player.isPlaying) return
        val volume = player.volume
        // An already silent player skips the fade and retries at once.
        if (volume <= 0.0f) {
            PlaybackController.retryLoad(controller, source)
            return
        }
        val steps = 20
        // For 1000 ms at volume 1.0, each step waits 50 ms and the volume goes 1.0, 0.95 ... 0.05;
        // durations under 20 ms give a zero delay.
        val stepDelay = durationMs / steps
        val stepVolume = volume / steps
        var remaining = steps
        try {
            while (remaining > 0) {
                val fade = remaining * stepVolume
                // Clamps float rounding so no step exceeds the starting volume.
                val vol = if (fade > volume) volume else fade
                player.volume = vol
                delay(stepDelay)
                remaining--
            }
            PlaybackController.retryLoad(controller, source)
        } finally {
            // Restore the original volume once the fade is done
            player.volume = volume
        }
    }
}
