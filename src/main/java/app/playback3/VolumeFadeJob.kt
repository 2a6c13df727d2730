/*
 * Fades the player's volume down in twenty equal steps over the given duration, pauses through the
 * session for the source id, then puts the original volume back so later playback is not silent.
 */
package app.playback3

import app.playback.ExoPlayerWrapper
import coroutines.CoroutineLauncher

internal suspend fun fadeVolume(session: PlaybackController, sourceId: String, durationMs: Long) {
    // Early exit if not playing
    if (!session.player.isPlaying()) return

    // Android/Exo specific cast
    val player = session.player as ExoPlayerWrapper
    player.checkThread()

    val originalVolume = player.currentVolume
    // An already silent player is paused at once.
    if (originalVolume <= 0f) {
        // Already silent: no fade needed
        session.pauseFromSource(sourceId)
        return
    }

    val steps = 20
    val stepInterval = durationMs / steps
    // Example: volume 1.0 and 2000 ms give 100 ms waits and steps of 0.05, applying 1.0 down to
    // 0.05.
    val volumeStep = originalVolume / steps

    try {
    for (i in steps downTo 1) {
        // Prevent exceeding original volume due to float math
        val currentVol = if (i * volumeStep > originalVolume) originalVolume else i * volumeStep
        player.applyVolume(currentVol)
        CoroutineLauncher.delayFor(stepInterval)
    }

    // Pausing happens before the volume is restored, so the restore is not heard.
    session.pauseFromSource(sourceId)

    } finally {
    // Restore the original volume
    player.applyVolume(originalVolume)
    }
}
