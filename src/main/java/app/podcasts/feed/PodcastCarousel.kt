package app.podcasts.feed

import app.collections2.b_2
import podcast.CarouselVariant

/**
 * The element type of episodes is left open by the star projection.
 */
data class PodcastCarousel(
    val id: String,
    val headline: String?,
    val variant: CarouselVariant,
    val ctaShowSlug: String?,
    val episodes: b_2<*>,
) : ContentItem() {
    override fun getLabel() = id
}
