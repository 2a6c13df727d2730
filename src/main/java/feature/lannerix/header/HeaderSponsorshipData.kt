/*
 * Pairs a Sponsorship with its ad target, a SnackbarLambda click handler and ArticleCallbacks for
 * visibility.
 */
package feature.lannerix.header

import app.broadcast.Sponsorship
import app.foryou.SponsorshipSource
import app.sponsorship.SponsorshipAdTarget

data class HeaderSponsorshipData(
  val sponsorship: Sponsorship,
  val adTarget: SponsorshipAdTarget,
  val onClick: (String, String, SponsorshipSource) -> Unit,
  val onVisible: (String, SponsorshipSource) -> Unit,
)
