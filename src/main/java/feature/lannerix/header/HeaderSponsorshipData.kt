/*
 * Pairs a Sponsorship2 with its ad target, a SnackbarLambda click handler and ArticleCallbacks for
 * visibility.
 */
package feature.lannerix.header

import app.event.Sponsorship2
import app.foryou.SponsorshipSource
import app.sponsorship.SponsorshipAdTarget

data class HeaderSponsorshipData(
  val sponsorship: Sponsorship2,
  val adTarget: SponsorshipAdTarget,
  val onClick: (String, String, SponsorshipSource) -> Unit,
  val onVisible: (String, SponsorshipSource) -> Unit,
)
