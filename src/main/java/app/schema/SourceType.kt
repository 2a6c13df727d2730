package app.schema

import com.apollographql.apollo.api.EnumType

/**
 * The schema's SourceType enum. No file of the tree names one of its values, so each value read is kept
 * as UNKNOWN__ until the schema's values are added here, before UNKNOWN__.
 */
enum class SourceType(val rawValue: String) {
    UNKNOWN__("UNKNOWN__");

    companion object {
        val type: EnumType = EnumType("SourceType", knownValues().map { it.rawValue })
        fun knownValues(): Array<SourceType> = arrayOf()

        /** The value whose rawValue is [rawValue], or UNKNOWN__ for one the app does not know. */
        fun safeValueOf(rawValue: String): SourceType = knownValues().find { it.rawValue == rawValue } ?: UNKNOWN__
    }
}
