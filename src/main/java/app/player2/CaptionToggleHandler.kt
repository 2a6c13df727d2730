/*
 * Turns a player UI state into a caption action. Code 0 launches setPlayBackCaption for the state
 * and page title on the presenter's scope and dispatcher. Any other code flips showCaption, stores
 * it through setState with a ShowCaptionUpdater, and reports the new visibility to analytics.
 */
package app.player2

import kotlinx.coroutines.launch

// pCode 0 applies the caption for the given state, any other value toggles caption visibility.
class CaptionToggleHandler(val presenter: PlayerViewModel, val pageTitle: String, val pCode: Int) : (VideoPlayerUiState) -> Unit {
    override fun invoke(state: VideoPlayerUiState) {
        when (pCode) {
            0 -> {
                applyCaption(state)
            }
            else -> toggleCaption(state)
        }
    }
    fun applyCaption(uiState: VideoPlayerUiState) {
        // The caption work runs asynchronously, so invoke returns before setPlayBackCaption
        // finishes.
        presenter.coroutineScope.launch(presenter.coroutineDispatcher) {
            presenter.setPlayBackCaption(uiState, pageTitle)
        }
    }
    fun toggleCaption(currentState: VideoPlayerUiState) {
        val caption = currentState.playbackCaption
        val updatedCaption = caption.copy(showCaption = !caption.showCaption)
        presenter.setState(ShowCaptionUpdater(updatedCaption, 0))
        // Analytics gets the flipped value: if showCaption was true, false is reported.
        presenter.analytics.onCaptionToggled(pageTitle, updatedCaption.showCaption)
    }
}
