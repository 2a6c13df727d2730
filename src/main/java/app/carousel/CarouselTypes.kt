/*
 * Converts between carousel name strings and CarouselCollectionType values in both directions.
 */
package app.carousel

import com.priraro.liskov.core.model.home.CarouselCollectionType

object CarouselTypes {
    /**
     * A name that matches no entry's type falls back to STANDARD instead of failing.
     */
    fun forName(name: String?): CarouselCollectionType {
        return CarouselCollectionType.entries.find { it.type == name }
            ?: CarouselCollectionType.STANDARD
    }

    fun toCarouselName(type: CarouselCollectionType): String {
        // This when has no else branch, so a new enum entry needs its own case here.
        return when (type) {
            CarouselCollectionType.HEROIC -> "HeroCarousel"
            CarouselCollectionType.STANDARD -> "StandardCarousel"
            CarouselCollectionType.COMPACT -> "CompactCarousel"
        }
    }
}
