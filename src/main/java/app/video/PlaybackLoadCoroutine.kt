package app.video

import analytics.PlayerHolder
import kotlinx.coroutines.CoroutineScope

/**
 * Suspending block that runs one of two player tasks of the view model, chosen by [switchCase].
 */
class PlaybackLoadCoroutine(
    private val viewModel: VerticalVideoPlayerViewModel,
    private val playlistArgument: PlayerHolder,
    private val switchCase: Int
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        when (switchCase) {
            // Case 0 collects player updates; any other value collects player events.
            0 -> VerticalVideoPlayerViewModel.collectPlayerUpdates(viewModel, playlistArgument)
            else -> VerticalVideoPlayerViewModel.collectPlayerEvents(viewModel, playlistArgument)
        }
    }
}
