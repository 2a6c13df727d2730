package app.schema

import com.apollographql.apollo.api.EnumType

/**
 * The schema's ImageLayout enum, the image layout of a carousel collection. No file of the tree
 * names one of its values, so each value read is kept as UNKNOWN__ until the schema's values are
 * added here, before UNKNOWN__.
 */
enum class ImageLayout(val rawValue: String) {
    UNKNOWN__("UNKNOWN__");

    companion object {
        val type: EnumType = EnumType("ImageLayout", knownValues().map { it.rawValue })
        fun knownValues(): Array<ImageLayout> = arrayOf()
        fun safeValueOf(rawValue: String): ImageLayout =
            entries.find { it.rawValue == rawValue } ?: UNKNOWN__
    }
}
