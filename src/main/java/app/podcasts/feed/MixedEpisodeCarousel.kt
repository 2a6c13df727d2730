/*
 * Carousel feed section with a display variant, an optional call-to-action show slug and an
 * untyped immutable episode list, labelled by id.
 */
package app.podcasts.feed

import kotlinx.collections.immutable.ImmutableList
import ui.compose.card.CarouselVariant

data class MixedEpisodeCarousel(
    val id: String,
    val headline: String?,
    val variant: CarouselVariant,
    val ctaShowSlug: String?,
    val episodes: ImmutableList<*>,
) : ContentItem() {
    override fun getLabel() = id
}
