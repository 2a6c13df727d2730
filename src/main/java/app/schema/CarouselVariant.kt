package app.schema

import com.apollographql.apollo.api.EnumType

/**
 * The schema's CarouselVariant enum, the variant of a carousel collection (the homepage query
 * reads it as variant, or as carouselVariant on the podcast and mixed episodes carousels). No file
 * of the tree names one of its values, so each value read is kept as UNKNOWN__ until the schema's
 * values are added here, before UNKNOWN__.
 */
enum class CarouselVariant(val rawValue: String) {
    UNKNOWN__("UNKNOWN__");

    companion object {
        val type: EnumType = EnumType("CarouselVariant", knownValues().map { it.rawValue })
        fun knownValues(): Array<CarouselVariant> = arrayOf()
        fun safeValueOf(rawValue: String): CarouselVariant =
            entries.find { it.rawValue == rawValue } ?: UNKNOWN__
    }
}
