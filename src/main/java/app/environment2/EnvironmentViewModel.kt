/*
 * Drives the environment screen. On creation it loads the environment options into state, then
 * turns each EnvironmentAction into a state update. Selection and localhost actions record the
 * choice and enable the relaunch button, but only the localhost flag is persisted right away.
 * SwitchEnvironment writes both selected ids to the repository, starts a cache reset on the IO
 * dispatcher without waiting for it, and then sets forceRelaunch.
 */
package app.environment2

import androidx.lifecycle.viewModelScope
import app.environment.EnvironmentAction
import app.environment.EnvironmentRepository
import app.environment.SwitchEnvironment
import app.environment.UpdateLocalhostEnabled
import app.environment.UpdateSelectedEnv
import app.environment.UpdateSelectedServicesEnv
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.logging.Logger
import app.mvi.BaseMviViewModel
import usecase.ResetLastUpdatedCacheUseCase

class EnvironmentViewModel internal constructor(
    private val environmentRepository: EnvironmentRepository,
    private val resetLastUpdatedCacheUseCase: ResetLastUpdatedCacheUseCase,
) : BaseMviViewModel<EnvironmentUiState, EnvironmentAction, Unit>() {

    override fun createInitialState(): EnvironmentUiState = EnvironmentUiState()

    init {
        viewModelScope.launch {
            val envOptions = environmentRepository.getEnvOptions()
            updateState { it.copy(envOptions = envOptions) }
        }
    }

    override fun handleAction(action: EnvironmentAction) {
        when (action) {
            is UpdateSelectedEnv -> updateState { it.copy(selectedEnvId = action.selectedEnvId, relaunchButtonEnabled = true) }
            is UpdateSelectedServicesEnv -> updateState { it.copy(selectedServicesEnvId = action.selectedServicesEnvId, relaunchButtonEnabled = true) }
            is UpdateLocalhostEnabled -> {
                val enabled = action.enabled
                updateState { it.copy(isLocalhostEnabled = enabled, relaunchButtonEnabled = true) }
                // The state change happens at once, while the repository write runs later in its
                // own coroutine.
                viewModelScope.launch { environmentRepository.setLocalhostEnabled(enabled) }
            }
            SwitchEnvironment -> switchEnvironment()
        }
    }

    private fun switchEnvironment() {
        Logger.log("switchEnvironment ${state.value.selectedEnvId}")
        Logger.log("switchServicesEnvironment ${state.value.selectedServicesEnvId}")
        viewModelScope.launch {
            // Reads state.value when the coroutine runs, so these ids may differ from the ones
            // just logged.
            environmentRepository.setEnvironmentId(state.value.selectedEnvId)
            environmentRepository.setServicesEnvironmentId(state.value.selectedServicesEnvId)
            // Launched as a separate child job, so forceRelaunch can be set before the cache reset
            // has finished.
            viewModelScope.launch(Dispatchers.IO) {
                resetLastUpdatedCacheUseCase.invoke()
            }
            updateState { it.copy(forceRelaunch = true) }
        }
    }
}
