/*
 * Runs a page-range sync chosen by label, each path ending in a DataStoreOps transaction over a
 * RetryPageRangeContinuation with the from and to bounds. Labels 0 and 1 reach the owner view
 * model's track repository and switch to its ioDispatcher; other labels treat the owner as the
 * playlist repository and run on the caller's context.
 */
package app.player.ui

import app.coroutines10.DataStoreOps
import app.home.tasks.FeatureGatedPlayerController
import app.player.state.MediaPlayerViewModel
import app.queue.AudioPlaylistRepository
import app.queue.AudioTrackRepository
import app.queue.RetryPageRangeContinuation
import kotlinx.coroutines.withContext

/**
 * The owner's runtime type must match what the label expects, or the cast in run throws
 * ClassCastException.
 */
class QueueSyncCoroutine2(private val label: Int, private val owner: Any, private val from: Int, private val to: Int) {
    suspend fun run() {
        when (label) {
            0 -> {
                val viewModel = owner as PlayerViewModel
                // The controller is released once the sync finishes, whether or not it throws.
                try {
                    syncPages(viewModel.audioTrackRepository)
                } finally {
                    (viewModel.playerController as FeatureGatedPlayerController).release()
                }
            }
            1 -> {
                val viewModel = owner as MediaPlayerViewModel
                syncPages(viewModel.audioTrackRepository)
            }
            else -> {
                val repo = owner as AudioPlaylistRepository
                DataStoreOps.withTransaction(repo.appDatabase, RetryPageRangeContinuation(repo, from, to))
            }
        }
    }

    // Runs the page-range transaction on the repository's dispatcher, with the bounds in the order given.
    private suspend fun syncPages(track: AudioTrackRepository) {
        // Throws ClassCastException if the view model's track repository is not an
        // AudioPlaylistRepository.
        val repo = track as AudioPlaylistRepository
        withContext(repo.ioDispatcher) {
            DataStoreOps.withTransaction(repo.appDatabase, RetryPageRangeContinuation(repo, from, to))
        }
    }
}
