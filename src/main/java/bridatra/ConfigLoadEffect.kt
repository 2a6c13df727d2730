package bridatra

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Loads the variant for the provided config key and stores it in the view model's state.
 */
internal fun ConfigLoadEffect(
    viewModelScope: CoroutineScope,
    viewModel: CalveRaViewModel,
    configKey: String,
) {
    // Runs in the view model's scope, so the load outlives cancellation of the calling effect.
    viewModelScope.launch {
        val variant = viewModel.experimentClient.variant(configKey)
        viewModel.updateState {
            copy(config = viewModel.formatConfig(variant), variant = configKey)
        }
    }
}
