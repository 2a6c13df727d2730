/*
 * Exposes EventDetailUiState's showSponsorship as a reusable function value.
 */
package insider.event

object SponsorshipAccessor {
  val showSponsorshipRef: (EventDetailUiState) -> Boolean = EventDetailUiState::showSponsorship
}
