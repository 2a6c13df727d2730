/*
 * Event raised when a sponsorship is clicked; the link may be null.
 */
package app.article.ui3

import app.foryou.SponsorshipSource

data class EpisodeSponsorshipClicked(
    val link: String?,
    val name: String,
    val source: SponsorshipSource
) : ArticleDetailEvent()
