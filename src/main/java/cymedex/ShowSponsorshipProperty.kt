/*
 * Property reference to CymeDexUiState.showSponsorship, usable as a getter function.
 */
package cymedex

internal val showSponsorshipProperty = CymeDexUiState::showSponsorship
