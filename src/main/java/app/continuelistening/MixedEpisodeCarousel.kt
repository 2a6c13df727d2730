/*
 * Carousel section holding episodes, a display variant, an optional ctaShowSlug and an optional
 * rail sponsorship; key() returns its id.
 */
package app.continuelistening

import app.sponsorship.MixedEpisodeRailSponsorship
import ji1.ContinuePlayingItemList
import app.podcast.MixedEpisodeCarouselVariant

/**
 * Carousel of episodes from mixed shows.
 */
data class MixedEpisodeCarousel(
    val id: String,
    val headline: String?,
    val variant: MixedEpisodeCarouselVariant,
    val ctaShowSlug: String?,
    val episodes: ContinuePlayingItemList,
    val railSponsorship: MixedEpisodeRailSponsorship?,
) : ContinueListeningSectionUiModel() {
    override fun key() = id
}
