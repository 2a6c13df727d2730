/*
 * A teaser that can be shown as a carousel, in the variant it names; a teaser that names none is
 * shown in the standard one.
 */
package app.collection.teaser

import com.priraro.liskov.core.model.home.CarouselCollectionType

interface CarouselCapable {
    val carouselVariant: CarouselCollectionType
        get() = CarouselCollectionType.STANDARD
}
