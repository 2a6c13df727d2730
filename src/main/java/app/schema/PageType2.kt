package app.schema

import com.apollographql.apollo.api.EnumType

/**
 * The schema's PageType enum (the class name carries a suffix, as another class already holds the
 * name). No file of the tree names one of its values, so each value read is kept as UNKNOWN__
 * until the schema's values are added here, before UNKNOWN__.
 */
enum class PageType2(val rawValue: String) {
    UNKNOWN__("UNKNOWN__");

    companion object {
        val type: EnumType = EnumType("PageType", knownValues().map { it.rawValue })
        fun knownValues(): Array<PageType2> = arrayOf()
        fun safeValueOf(rawValue: String): PageType2 =
            entries.find { it.rawValue == rawValue } ?: UNKNOWN__
    }
}
