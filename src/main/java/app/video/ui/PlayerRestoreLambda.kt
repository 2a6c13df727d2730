/*
 * Runs one of the view model's two player loops as a coroutine body, handing both the same player
 * holder. Kind 0 observes events, and every other value collects progress.
 */
package app.video.ui

import app.player2.VideoPlayerHolder
import kotlinx.coroutines.CoroutineScope

/**
 * Coroutine body that runs one of the view model's player loops, selected by [kind].
 */
internal class PlayerRestoreLambda(
    private val viewModel: VerticalVideoViewModel,
    private val mediaPlayer: VideoPlayerHolder,
    private val kind: Int,
) : suspend CoroutineScope.() -> Unit {
    override suspend fun invoke(p1: CoroutineScope) {
        // Any kind other than 0, including negative values, falls through to progress collection.
        when (kind) {
            0 -> viewModel.observeEvents(mediaPlayer)
            else -> viewModel.collectProgress(mediaPlayer)
        }
    }
}
