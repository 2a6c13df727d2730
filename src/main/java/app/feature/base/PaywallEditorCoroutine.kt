/*
 * Runs one of two suspending editor tasks on a PaywallViewModel, chosen by kind. Kind 0 refreshes
 * remote config, reduces the state and then publishes it. Any other kind reads the current state
 * once and emits a share event with the selected section's JSON.
 */
package app.feature.base

import kotlinx.coroutines.flow.firstOrNull

class PaywallEditorCoroutine(
        private val viewModel: PaywallViewModel,
        private val kind: Int
) {
    suspend operator fun invoke() {
        when (kind) {
            0 -> {
                // This is called first, so the reduce and push below run only after it returns.
                viewModel.remoteConfig.fetch(true)
                viewModel.reduceState(PaywallConfigLambda(viewModel, 4))
                viewModel.pushState()
            }
            else -> {
                // shares the JSON of the section currently selected in the editor
                viewModel.getState().firstOrNull()?.let {
                        // These mode names match the uppercase, underscore form that
                        // EditorStateUpdater writes. An unknown mode, or a state flow that ends
                        // without emitting, sends no event.
                        current: PaywallEditorDebugUiState ->
                    when (current.selectedEditorMode) {
                        "CARDS" -> current.productJson
                        "BENEFITS" -> current.benefitJson
                        "HOW_SUBS_WORK" -> current.howSubsWorkJson
                        "RESTORE_SUBSCRIPTION" -> current.restoreSubscriptionJson
                        "GET_ACCESS" -> current.getAccessJson
                        "AUTO_RENEWAL" -> current.autoRenewalJson
                        "TERMS" -> current.termsJson
                        else -> null
                    }
                }
                        ?.let { json: String ->
                            viewModel.sendEvent(OnShareClicked(json))
                        }
            }
        }
    }
}
