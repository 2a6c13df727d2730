package app.schema

import com.apollographql.apollo.api.EnumType

/**
 * The schema's HomepageType enum: which home page `findHomepage(homepageType:)` returns (the
 * consumer, group and Play homes). A value the app does not know reads as UNKNOWN__.
 */
enum class CollectionPlatform(val rawValue: String) {
    MOBILE("MOBILE"),
    B2B_MOBILE("B2B_MOBILE"),
    PLAY_MOBILE("PLAY_MOBILE"),
    UNKNOWN__("UNKNOWN__");

    companion object {
        val type: EnumType = EnumType("HomepageType", knownValues().map { it.rawValue })

        fun knownValues(): Array<CollectionPlatform> = arrayOf(MOBILE, B2B_MOBILE, PLAY_MOBILE)

        fun safeValueOf(rawValue: String): CollectionPlatform = knownValues().find { it.rawValue == rawValue } ?: UNKNOWN__
    }
}
