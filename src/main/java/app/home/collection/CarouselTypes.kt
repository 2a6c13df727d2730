/*
 * Converts carousel codes to collection types, and collection types to the name of the carousel
 * component that shows them.
 */
package app.home.collection

import com.priraro.liskov.core.model.home.CarouselCollectionType

/**
 * A null code or one matching no entry's type yields STANDARD, so the result is never null.
 */
fun fromCode(code: String?): CarouselCollectionType =
    CarouselCollectionType.entries.find { it.type == code } ?: CarouselCollectionType.STANDARD

fun toComponentName(type: CarouselCollectionType): String =
    when (type) {
        CarouselCollectionType.COMPACT -> "CompactCarousel"
        CarouselCollectionType.STANDARD -> "StandardCarousel"
        CarouselCollectionType.HEROIC -> "HeroCarousel"
    }
