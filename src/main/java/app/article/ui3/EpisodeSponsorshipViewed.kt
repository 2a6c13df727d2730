/*
 * Article detail event that carries a sponsorship name and its source.
 */
package app.article.ui3

import app.foryou.SponsorshipSource

data class EpisodeSponsorshipViewed(val name: String, val source: SponsorshipSource) : ArticleDetailEvent()
