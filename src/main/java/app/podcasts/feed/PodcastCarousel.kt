/*
 * Has the same fields as MixedEpisodeCarousel, so only the class itself tells the two sections
 * apart.
 */
package app.podcasts.feed

import kotlinx.collections.immutable.ImmutableList
import ui.compose.card.CarouselVariant

data class PodcastCarousel(
    val id: String,
    val headline: String?,
    val variant: CarouselVariant,
    val ctaShowSlug: String?,
    val episodes: ImmutableList<*>,
) : ContentItem() {
    override fun getLabel() = id
}
