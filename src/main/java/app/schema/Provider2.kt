package app.schema

import com.apollographql.apollo.api.EnumType

/**
 * The schema's enum of a game's provider. No file of the tree names one of its values, so each value
 * read is kept as UNKNOWN__ until the schema's values are added here, before UNKNOWN__.
 */
enum class Provider2(val rawValue: String) {
    UNKNOWN__("UNKNOWN__");

    companion object {
        val type: EnumType = EnumType("Provider2", knownValues().map { it.rawValue })
        fun knownValues(): Array<Provider2> = arrayOf()

        /** The value whose rawValue is [rawValue], or UNKNOWN__ for one the app does not know. */
        fun safeValueOf(rawValue: String): Provider2 = knownValues().find { it.rawValue == rawValue } ?: UNKNOWN__
    }
}
