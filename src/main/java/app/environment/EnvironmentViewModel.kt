/*
 * Holds the environment screen state and turns actions into state changes and repository calls.
 * When created, it loads whether a forced switch is pending into forceRelaunch. Selection actions
 * only change state. The localhost action updates state at once and saves the value in the
 * background. SwitchEnvironment logs the selected ids and hands the switch to
 * EnvironmentSwitchCoroutine.
 */
package app.environment

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import app.logging.Logger
import app.mvi.BaseMviViewModel
import repository.EnvironmentRepository
import usecase.ResetLastUpdatedCacheUseCase

class EnvironmentViewModel(
        val environmentRepository: EnvironmentRepository,
        val resetLastUpdatedCacheUseCase: ResetLastUpdatedCacheUseCase
) : BaseMviViewModel<EnvironmentUiState, EnvironmentAction>() {

    override fun createInitialState(): EnvironmentUiState = EnvironmentUiState()

    init {
        viewModelScope.launch {
            // This load runs asynchronously, so forceRelaunch stays false from createInitialState
            // until the repository answers.
            val forceRelaunch = environmentRepository.isForceEnvSwitch()
            updateState { state ->
                state.copy(forceRelaunch = forceRelaunch)
            }
        }
    }

    override fun handleAction(action: EnvironmentAction) {
        when (action) {
            is UpdateSelectedEnv -> {
                updateState { state ->
                    state.copy(selectedEnvId = action.selectedEnvId, relaunchButtonEnabled = true)
                }
            }

            is UpdateSelectedServicesEnv -> {
                updateState { state ->
                    state.copy(selectedServicesEnvId = action.selectedServicesEnvId, relaunchButtonEnabled = true)
                }
            }
            is UpdateLocalhostEnabled -> {
                // State changes before the repository write, so the UI shows the new toggle while
                // saving is still in progress.
                updateState { state ->
                    state.copy(isLocalhostEnabled = action.enabled, relaunchButtonEnabled = true)
                }

                viewModelScope.launch {
                    environmentRepository.setEnabledLocalhost(action.enabled)
                }
            }

            SwitchEnvironment -> {
                Logger.log("switchEnvironment ${state.value.selectedEnvId}")

                Logger.log("switchServicesEnvironment ${state.value.selectedServicesEnvId}")

                viewModelScope.launch {
                    EnvironmentSwitchCoroutine(1, this@EnvironmentViewModel).invoke()
                }
            }
        }
    }
}
