package app.schema

import com.apollographql.apollo.api.EnumType

/**
 * The schema's ImageType enum. No file of the tree names one of its values, so each value read is
 * kept as UNKNOWN__ until the schema's values are added here, before UNKNOWN__.
 */
enum class ImageType(val rawValue: String) {
    UNKNOWN__("UNKNOWN__");

    companion object {
        val type: EnumType = EnumType("ImageType", emptyList())
    }
}
