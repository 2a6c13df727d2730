package app.schema

import com.apollographql.apollo.api.EnumType

/**
 * The schema's enum of edition types, as the edition adapters read it. The tree names one value,
 * WEEKLY (the latest-edition query asks for it); any other value read is kept as UNKNOWN__.
 */
enum class EditionTypeHolder(val rawValue: String) {
    WEEKLY("WEEKLY"),
    UNKNOWN__("UNKNOWN__");

    companion object {
        val type: EnumType = EnumType("EditionType", knownValues().map { it.rawValue })
        fun knownValues(): Array<EditionTypeHolder> = arrayOf(WEEKLY)

        /** The value whose rawValue is [rawValue], or UNKNOWN__ for one the app does not know. */
        fun safeValueOf(rawValue: String): EditionTypeHolder = knownValues().find { it.rawValue == rawValue } ?: UNKNOWN__
    }
}
