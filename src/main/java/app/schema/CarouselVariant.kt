package app.schema

import com.apollographql.apollo.api.EnumType

/**
 * The schema's CarouselVariant enum, the variant of a carousel collection (the homepage query
 * reads it as variant, or as carouselVariant on the podcast and mixed episodes carousels). Its
 * values are the identifying strings of the first commit's CarouselCollectionType (its type, which
 * the home mapper and the first commit's carousel codes match); any other value read is UNKNOWN__.
 */
enum class CarouselVariant(val rawValue: String) {
    COMPACT_CAROUSEL("COMPACT_CAROUSEL"),
    STANDARD_CAROUSEL("STANDARD_CAROUSEL"),
    HEROIC_CAROUSEL("HEROIC_CAROUSEL"),
    UNKNOWN__("UNKNOWN__");

    companion object {
        val type: EnumType = EnumType("CarouselVariant", knownValues().map { it.rawValue })
        fun knownValues(): Array<CarouselVariant> = arrayOf(COMPACT_CAROUSEL, STANDARD_CAROUSEL, HEROIC_CAROUSEL)
        fun safeValueOf(rawValue: String): CarouselVariant =
            entries.find { it.rawValue == rawValue } ?: UNKNOWN__
    }
}
