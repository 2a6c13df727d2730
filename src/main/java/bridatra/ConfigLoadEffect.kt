package bridatra

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * Loads the variant for the provided config key and stores it in the view model's state. The
 * returned job lets the caller cancel a load whose key is no longer shown.
 */
internal fun ConfigLoadEffect(
    viewModelScope: CoroutineScope,
    viewModel: CalveRaViewModel,
    configKey: String,
): Job {
    // Runs in the view model's scope; the calling effect cancels it through the returned job.
    return viewModelScope.launch {
        val variant = viewModel.experimentClient.variant(configKey)
        viewModel.updateState {
            copy(config = viewModel.formatConfig(variant), variant = configKey)
        }
    }
}
