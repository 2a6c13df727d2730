package app.schema

import com.apollographql.apollo.api.EnumType

/**
 * The schema's CollectionItemType enum, the type of a collection item (the class name carries a
 * suffix, as CollectionItemType holds the CollectionItem interface type). No file of the tree names
 * one of its values, so each value read is kept as UNKNOWN__ until the schema's values are added
 * here, before UNKNOWN__.
 */
enum class CollectionItemTypeEnum(val rawValue: String) {
    UNKNOWN__("UNKNOWN__");

    companion object {
        val type: EnumType = EnumType("CollectionItemType", knownValues().map { it.rawValue })
        fun knownValues(): Array<CollectionItemTypeEnum> = arrayOf()
        fun safeValueOf(rawValue: String): CollectionItemTypeEnum =
            entries.find { it.rawValue == rawValue } ?: UNKNOWN__
    }
}
