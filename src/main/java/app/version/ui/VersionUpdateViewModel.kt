/*
 * Drives the version update screen: it starts fetching at creation, exposes loading, success or
 * error state, and maps UI actions either to a refetch or to navigation events.
 */
package app.version.ui

import androidx.lifecycle.viewModelScope
import updateprompt.UpdateRequest
import app.mvi.BaseMviViewModel
import app.usecase.FetchUserUpdateUseCase
import kotlinx.coroutines.launch

class VersionUpdateViewModel(private val getUserUpdateUseCase: FetchUserUpdateUseCase) : BaseMviViewModel<TopicsRouteState, UpdateAction, NavigationEvent>() {
    init {
        viewModelScope.launch { fetchUpdate() }
    }

    override fun createInitialState(): TopicsRouteState {
        return UpdateLoadingState
    }

    override fun handleAction(action: UpdateAction) {
        when (action) {
            is AirshipDebugState -> {
                viewModelScope.launch { fetchUpdate() }
            }
            is AdTracker -> dispatchEvent(AudioModeButtons)
            is UrlClickAction -> dispatchEvent(NavigateToUrlAction(action.url))
        }
    }

    private suspend fun fetchUpdate() {
        // Resetting to loading first means a retry from the error screen shows the loading view
        // again.
        updateState { UpdateLoadingState }
        try {
            // A null result from the use case makes requireNotNull throw, which the catch turns
            // into the error state.
            val updateRequest: UpdateRequest = requireNotNull(getUserUpdateUseCase.fetchState())
            updateState { VersionUpdateSuccess(updateRequest) }
        } catch (e: Exception) {
            updateState { UpdateErrorState }
        }
    }
}
