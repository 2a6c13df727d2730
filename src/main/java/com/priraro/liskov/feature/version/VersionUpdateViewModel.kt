/*
 * Loads the user's update information when created and again on each retry, moving the state
 * through loading to either the loaded value or an error. Dismiss and update taps become Dismiss
 * and OpenStore actions for the screen.
 */
package com.priraro.liskov.feature.version

import versionupdate.Dismiss
import versionupdate.DismissClicked
import versionupdate.OpenStore
import versionupdate.RetryClicked
import versionupdate.UpdateClicked
import versionupdate.VersionUpdateInitialState
import versionupdate.VersionUpdateStates
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import mvi.StateViewModel
import mvi.ViewAction
import mvi.ViewState
import updates.ValueStateUpdate
import userupdate.GetUserUpdateUseCase

class VersionUpdateViewModel(
    private val getUserUpdateUseCase: GetUserUpdateUseCase,
) : StateViewModel() {

    override fun getState(): ViewState = VersionUpdateInitialState

    init {
        viewModelScope.launch { loadUserUpdate() }
    }

    override fun handleAction(action: ViewAction) {
        when (action) {
            is RetryClicked -> {
                viewModelScope.launch { loadUserUpdate() }
            }

            is DismissClicked -> {
                emitAction(Dismiss)
            }

            is UpdateClicked -> {
                emitAction(OpenStore(action.url))
            }
        }
    }

    private suspend fun loadUserUpdate() {
        // Loading is set before every attempt, so a retry from the error state shows loading
        // again.
        updateState(state = VersionUpdateStates.loading)
        try {
            // A null result throws here and is handled by the catch below, the same way as a
            // failed call.
            val update = requireNotNull(getUserUpdateUseCase.getUserUpdate())
            updateState(state = ValueStateUpdate(15, update))
        } catch (e: Exception) {
            updateState(state = VersionUpdateStates.error)
        }
    }
}
