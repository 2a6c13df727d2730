/*
 * Builds suspend blocks for a CymeDexViewModel's sponsor actions. One tracks a sponsorship click.
 * The other tracks a sponsor link click and then hides the sponsor details in the state.
 */
package app.insider2

import kotlinx.coroutines.CoroutineScope

internal fun sponsorClickCoroutine(viewModel: CymeDexViewModel, sponsorName: String): suspend CoroutineScope.() -> Unit = {
    viewModel.useCases.analytics.trackSponsorshipClick(sponsorName)
}

internal fun sponsorLinkCoroutine(viewModel: CymeDexViewModel, sponsorName: String): suspend CoroutineScope.() -> Unit = {
    viewModel.useCases.sponsorLinkAnalytics.trackSponsorLinkClick(sponsorName)
    viewModel.updateState { it.copy(showSponsorDetails = false) }
}
