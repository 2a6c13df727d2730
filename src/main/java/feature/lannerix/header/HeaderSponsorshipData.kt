/*
 * Pairs a Sponsorship2 with its ad target, a SnackbarLambda click handler and ArticleCallbacks for
 * visibility.
 */
package feature.lannerix.header

import app.broadcast.Sponsorship2
import app.sponsorship.SponsorshipAdTarget
import article.detail.ArticleCallbacks
import snackbar.SnackbarLambda

data class HeaderSponsorshipData(
  val sponsorship: Sponsorship2,
  val adTarget: SponsorshipAdTarget,
  val onClick: SnackbarLambda,
  val onVisible: ArticleCallbacks,
)
