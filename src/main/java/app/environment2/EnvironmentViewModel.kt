package app.environment2

import androidx.lifecycle.viewModelScope
import app.environment.EnvironmentRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.logging4.SubscriberRegistry
import app.mvi.BaseMviViewModel
import app.system.TaskDispatcher

class EnvironmentViewModel(
    private val environmentRepository: EnvironmentRepository,
    private val resetLastUpdatedCacheUseCase: TaskDispatcher,
) : BaseMviViewModel<EnvironmentAction, EnvironmentUiState>() {

    override fun getInitialState(): EnvironmentUiState = EnvironmentUiState()

    init {
        // Options load asynchronously, so the state holds an empty list until this finishes.
        viewModelScope.launch {
            val envOptions = environmentRepository.getEnvOptions()
            reduceState { it.copy(envOptions = envOptions) }
        }
    }

    override fun handleAction(action: EnvironmentAction) {
        when (action) {
            is PartyRosterState -> reduceState { it.copy(selectedEnvId = action.envId) }
            is AlignmentShiftEvent -> reduceState { it.copy(selectedServicesEnvId = action.envId) }
            is LocalhostOverrideEvent -> {
                val enabled = action.enabled
                // State changes before the write is persisted, so the toggle shows at once even if
                // saving is slow.
                reduceState { it.copy(isLocalhostEnabled = enabled) }
                viewModelScope.launch { environmentRepository.setLocalhostEnabled(enabled) }
            }
            EnvironmentRelaunchActions -> switchEnvironment()
        }
    }

    private fun switchEnvironment() {
        SubscriberRegistry.lock.log("switchEnvironment ${getState().value.selectedEnvId}")
        SubscriberRegistry.lock.log("switchServicesEnvironment ${getState().value.selectedServicesEnvId}")
        viewModelScope.launch {
            // Both ids are saved before forceRelaunch is set, so a relaunch reads the new values.
            environmentRepository.setEnvironmentId(getState().value.selectedEnvId)
            environmentRepository.setServicesEnvironmentId(getState().value.selectedServicesEnvId)
            // This child coroutine is not awaited, so forceRelaunch may be set before the cache
            // reset finishes.
            viewModelScope.launch(Dispatchers.IO) {
                resetLastUpdatedCacheUseCase.runSuspend()
            }
            reduceState { it.copy(forceRelaunch = true) }
        }
    }
}
