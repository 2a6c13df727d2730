package app.content2

import ui.compose.card.CarouselVariant
/**
 * carouselVariant may be null; cta and items are always present.
 */
data class CarouselCollection(
        val carouselVariant: CarouselVariant?,
        val cta: CallToAction,
        val items: ArrayList<CollectionItem3>
) {
    override fun toString(): String =
            "OnPodcastCarouselCollection(carouselVariant=$carouselVariant, cta=$cta, items=$items)"
}
