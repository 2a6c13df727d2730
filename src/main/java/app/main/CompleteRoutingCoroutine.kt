/*
 * Runs one of two startup coroutines for the main view model, chosen by kind. Kind 0 resolves the
 * next onboarding step, turns it into a UI state, dispatches it and saves it. It then either
 * consumes the pending deep link on error or moves any pending route into the deep-link saved
 * state. Any other kind loads the startup result and hands it back to the view model.
 */
package app.main

import androidx.lifecycle.SavedStateHandle
import app.diagnostics3.Logger3
import app.deeplink2.PendingDeepLink
import app.dispatch9.DispatchFunction
import app.tracing.Trace2
import kotlinx.coroutines.CoroutineScope

class CompleteRoutingCoroutine(
    val viewModel: MainActivityViewModel,
    // Selects which of the merged coroutines runs.
    val kind: Int,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        when (kind) {
            0 -> {
                val vm = viewModel
                val navigationAction = vm.mainActivityUseCases.startupNavigationUseCase.resolveNextOnboardingStep()
                val uiState = vm.handleNavigationAction(navigationAction)
                Logger3.shared.log(
                    "completeRouting mainUiState: " + uiState,
                )
                // Both flags are reset before the new state is dispatched, so later code sees
                // routing as finished.
                vm.onboardingCompleted = false
                vm.isInitialized = false
                vm.dispatch(DispatchFunction(uiState, 18))
                val handle = vm.savedStateHandle
                // Keeping the state in SavedStateHandle lets it survive process recreation.
                handle.set("last_main_ui_state", uiState)
                // Only UI state classes present in uiStateTraceNames produce a trace; others are
                // skipped.
                val traceKey = MainActivityViewModel.uiStateTraceNames[uiState::class]
                if (traceKey != null) {
                    Trace2.trace(traceKey)
                }
                // An error state consumes the pending deep link and returns, so no pending route
                // is saved.
                if (uiState is ErrorState) {
                    vm.consumePendingDeepLink()
                    return
                }
                val pendingRoute = vm.pendingDeepLinkRoute
                if (pendingRoute != null) {
                    // The route is cleared before being written, so it is stored at most once.
                    vm.pendingDeepLinkRoute = null
                    val store = vm.pendingDeepLinkStore
                    val pendingDeepLink = pendingRoute.value as PendingDeepLink
                    val savedStateHandle = store.savedState
                    (savedStateHandle as SavedStateHandle).set(
                        "pending_deep_link_uri",
                        pendingDeepLink.uri,
                    )
                    savedStateHandle.set("pending_deep_link_referrer", pendingDeepLink.referrer)
                }
            }

            else -> {
                val holder = viewModel
                val result = holder.loadStartupResult()
                holder.handleStartupResult(result)
            }
        }
    }
}
