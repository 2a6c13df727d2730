package app.schema

import com.apollographql.apollo.api.EnumType

/**
 * The schema's NarrationSelectionMethod enum: which narration of an article the server returns.
 * The queries always send PREFER_ACTOR_NARRATION.
 */
enum class NarrationPreference(val rawValue: String) {
    PREFER_ACTOR_NARRATION("PREFER_ACTOR_NARRATION"),
    UNKNOWN__("UNKNOWN__");

    companion object {
        val type: EnumType = EnumType("NarrationSelectionMethod", knownValues().map { it.rawValue })

        fun knownValues(): Array<NarrationPreference> = arrayOf(PREFER_ACTOR_NARRATION)

        fun safeValueOf(rawValue: String): NarrationPreference = knownValues().find { it.rawValue == rawValue } ?: UNKNOWN__
    }
}
