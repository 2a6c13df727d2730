package app.schema

import com.apollographql.apollo.api.EnumType

/**
 * The schema's ComponentType enum. No file of the tree names one of its values, so each value read is
 * kept as UNKNOWN__ until the schema's values are added here, before UNKNOWN__.
 */
enum class ComponentType(val rawValue: String) {
    UNKNOWN__("UNKNOWN__");

    companion object {
        val type: EnumType = EnumType("ComponentType", knownValues().map { it.rawValue })
        fun knownValues(): Array<ComponentType> = arrayOf()
        fun safeValueOf(rawValue: String): ComponentType =
            entries.find { it.rawValue == rawValue } ?: UNKNOWN__
        fun internalSafeValueOf(rawValue: String): ComponentType = safeValueOf(rawValue)
    }
}
