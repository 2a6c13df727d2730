/*
 * Runs one of two routing jobs against MainActivityViewModel, chosen by mode. Mode 0 loads the
 * user state and resolves it to a main UI state. It then publishes and saves that state, tracks
 * its screen, and either releases or parks the held deep link. Any other mode fetches and applies
 * a refresh state.
 */
package app.main

import app.analytics.ScreenTracker
import app.logging4.SubscriberRegistry

/**
 * Routing work of [MainActivityViewModel]; mode 0 completes routing, any other mode refreshes.
 */
class MainRoutingCoroutine(
    val mode: Int,
    val viewModel: MainActivityViewModel,
) {
    suspend fun run() {
        when (mode) {
            0 -> {
                val userState = viewModel.useCases.loadUserState.invoke()
                val mainUiState = viewModel.resolveMainUiState(userState)
                SubscriberRegistry.logger.log("completeRouting mainUiState: $mainUiState")
                viewModel.isOnboardingShown = false
                viewModel.isRefreshPending = false
                viewModel.updateState { mainUiState }
                viewModel.savedStateHandle["last_main_ui_state"] = mainUiState
                // Screen names are looked up by the state's class; a class missing from the map is
                // not tracked.
                val screenName = MainActivityViewModel.screenNames[mainUiState::class]
                if (screenName != null) {
                    ScreenTracker.track(screenName)
                }
                // Only the main content state takes a pending deep link right away. For any other
                // state, the held link's second element is copied under separate uri and referrer
                // keys, and the held link is cleared so it is moved only once.
                if (mainUiState is MainContentState) {
                    viewModel.releasePendingDeepLink()
                } else {
                    val heldLink = viewModel.heldDeepLink
                    if (heldLink != null) {
                        viewModel.heldDeepLink = null
                        val deepLinkStore = viewModel.deepLinkStore
                        val link = heldLink.second
                        // Keep the link until routing can deliver it
                        val handle = deepLinkStore.savedStateHandle
                        handle["pending_deep_link_uri"] = link.uri
                        handle["pending_deep_link_referrer"] = link.referrer
                    }
                }
            }
            else -> {
                val refreshState = viewModel.fetchRefreshState()
                viewModel.applyRefreshState(refreshState)
            }
        }
    }
}
