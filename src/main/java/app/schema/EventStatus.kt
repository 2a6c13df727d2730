package app.schema

import com.apollographql.apollo.api.EnumType

/**
 * The schema's EventStatus enum. No file of the tree names one of its values, so each value read is kept
 * as UNKNOWN__ until the schema's values are added here, before UNKNOWN__.
 */
enum class EventStatus(val rawValue: String) {
    UNKNOWN__("UNKNOWN__");

    companion object {
        val type: EnumType = EnumType("EventStatus", knownValues().map { it.rawValue })
        fun knownValues(): Array<EventStatus> = arrayOf()

        /** The value whose rawValue is [rawValue], or UNKNOWN__ for one the app does not know. */
        fun safeValueOf(rawValue: String): EventStatus = knownValues().find { it.rawValue == rawValue } ?: UNKNOWN__
    }
}
