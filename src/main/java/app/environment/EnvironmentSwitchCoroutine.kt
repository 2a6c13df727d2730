/*
 * Runs the suspend steps of an environment switch for EnvironmentViewModel, using its repository,
 * its use case and its current state. Kind 1 saves the selected ids, starts a cache reset on an IO
 * coroutine and flags a relaunch. Kind 0 only resets the cache.
 */
package app.environment

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Suspend steps of an environment switch: [kind] 0 resets the cached update times,
 * any other value applies the selected environments and then resets the cache.
 */
class EnvironmentSwitchCoroutine(
    val kind: Int,
    val viewModel: EnvironmentViewModel
) {

    suspend operator fun invoke() {
        when (this.kind) {
            0 -> {
                viewModel.resetLastUpdatedCacheUseCase.invoke()
            }

            else -> {
                val environmentRepository = viewModel.environmentRepository
                // Both ids are read from the state at this moment, not from the moment the switch
                // action was sent.
                environmentRepository.switchEnvironment(viewModel.state.value.selectedEnvId)
                environmentRepository.switchServicesEnvironment(viewModel.state.value.selectedServicesEnvId)
                // The reset runs as a separate child of viewModelScope, so forceRelaunch is set
                // without waiting for the reset to finish.
                viewModel.viewModelScope.launch(Dispatchers.IO) {
                    EnvironmentSwitchCoroutine(0, viewModel).invoke()
                }
                viewModel.updateState { state -> state.copy(forceRelaunch = true) }
            }
        }
    }
}
