package app.schema

import com.apollographql.apollo.api.EnumType

/**
 * The schema's enum of the brief's component types (a TWIBChannel component's `type`), as the
 * component adapter reads it. The tree names one value, GOBBETS; any other value read is kept as
 * UNKNOWN__ until the schema's values are added here, before UNKNOWN__.
 */
enum class ContentType(val rawValue: String) {
    GOBBETS("GOBBETS"),
    UNKNOWN__("UNKNOWN__");

    companion object {
        val type: EnumType = EnumType("ContentType", knownValues().map { it.rawValue })
        fun knownValues(): Array<ContentType> = arrayOf(GOBBETS)
    }
}
