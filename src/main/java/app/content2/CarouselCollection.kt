/*
 * Holds a carousel's optional variant, required call to action and item list; toString prints it
 * as OnPodcastCarouselCollection.
 */
package app.content2

import app.schema.CarouselVariant
data class CarouselCollection(
        val carouselVariant: CarouselVariant?,
        val cta: CallToAction,
        val items: List<CollectionItem3>
) {
    override fun toString(): String =
            "OnPodcastCarouselCollection(carouselVariant=$carouselVariant, cta=$cta, items=$items)"
}
