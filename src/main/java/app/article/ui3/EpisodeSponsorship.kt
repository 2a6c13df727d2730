/*
 * Pairs an episode's sponsorship with its sponsorship ad target.
 */
package app.article.ui3

import app.broadcast.Sponsorship
import app.sponsorship.SponsorshipAdTarget

data class EpisodeSponsorship(
    val sponsorship: Sponsorship,
    val adTarget: SponsorshipAdTarget,
)
