/*
 * Pairs an episode's sponsorship with its sponsorship ad target.
 */
package app.article.ui3

import app.event.Sponsorship2
import app.sponsorship.SponsorshipAdTarget

data class EpisodeSponsorship(
    val sponsorship: Sponsorship2,
    val adTarget: SponsorshipAdTarget,
)
