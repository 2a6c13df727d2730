package app.podcasts.feed

import app.collections2.b_2
import podcast.CarouselVariant

/**
 * Same shape as PodcastCarousel, but the two types never compare equal.
 */
data class MixedEpisodeCarousel(
    val id: String,
    val headline: String?,
    val variant: CarouselVariant,
    val ctaShowSlug: String?,
    val episodes: b_2<*>,
) : ContentItem() {
    override fun getLabel() = id
}
