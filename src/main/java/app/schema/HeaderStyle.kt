package app.schema

import com.apollographql.apollo.api.EnumType

/**
 * The schema's HeaderStyle enum (an article layout's header). No file of the tree names one of its
 * values, so each value read is kept as UNKNOWN__ until the schema's values are added here, before
 * UNKNOWN__.
 */
enum class HeaderStyle(val rawValue: String) {
    UNKNOWN__("UNKNOWN__");

    companion object {
        val type: EnumType = EnumType("HeaderStyle", knownValues().map { it.rawValue })
        fun knownValues(): Array<HeaderStyle> = arrayOf()
        fun safeValueOf(rawValue: String): HeaderStyle = entries.find { it.rawValue == rawValue } ?: UNKNOWN__
    }
}
