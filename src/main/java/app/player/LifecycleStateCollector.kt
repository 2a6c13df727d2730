/*
 * Runs each PlaybackStateCollector collection only while the lifecycle owner is at least STARTED.
 * Each method suspends until the owner is destroyed, so each needs its own coroutine.
 */
package app.player

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle

internal class LifecycleStateCollector(
    private val lifecycle: LifecycleOwner,
    private val player: FeaturedVideoPlayer,
) {
    suspend fun collectLoading() {
        // The block is cancelled when the owner drops below STARTED and restarted when it returns.
        lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
            // A fresh collector is created on each restart; it keeps only the player.
            PlaybackStateCollector(player).collectLoading()
        }
    }

    suspend fun collectProgress() {
        lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
            PlaybackStateCollector(player).collectProgress()
        }
    }

    suspend fun collectErrors() {
        lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
            PlaybackStateCollector(player).collectErrors()
        }
    }

    suspend fun collectLiveStatus() {
        lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
            PlaybackStateCollector(player).collectLiveStatus()
        }
    }
}
