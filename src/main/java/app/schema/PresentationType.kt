package app.schema

import com.apollographql.apollo.api.EnumType

/**
 * The schema's PresentationType enum: a podcast episode's media. The values the tree names are
 * listed (the first commit's For You mapping reads a podcast's presentation type as AUDIO or VIDEO);
 * any other value read is kept as UNKNOWN__ until the schema's values are added here, before UNKNOWN__.
 */
enum class PresentationType(val rawValue: String) {
    AUDIO("AUDIO"),
    VIDEO("VIDEO"),
    UNKNOWN__("UNKNOWN__");

    companion object {
        val type: EnumType = EnumType("PresentationType", knownValues().map { it.rawValue })
        fun knownValues(): Array<PresentationType> = arrayOf(AUDIO, VIDEO)

        /** The value whose rawValue is [rawValue], or UNKNOWN__ for one the app does not know. */
        fun safeValueOf(rawValue: String): PresentationType = knownValues().find { it.rawValue == rawValue } ?: UNKNOWN__
    }
}
