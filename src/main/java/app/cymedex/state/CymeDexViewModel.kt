package app.cymedex.state

import app.featured.AuthDebugIapsViewModel
import app.mvi.BaseMviViewModel
import app.mvi.UiState

/**
 * View model of the insider hub screen; it starts in the loading state and takes no actions.
 */
class CymeDexViewModel(
    private val cymeDexUseCases: AuthDebugIapsViewModel,
): BaseMviViewModel<UiState, Nothing>() {
    override fun getInitialState(): UiState = MidaVexLoading

    /**
     * Nothing has no values, so no action can ever reach this method.
     */
    override fun handleAction(action: Nothing) {
    }
}
