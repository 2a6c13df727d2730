package app.schema

import com.apollographql.apollo.api.EnumType

/**
 * The schema's enum of collection types, as the collection adapters read it. The tree names one
 * value, LATEST_TOPICS_FOR_YOU; any other value read is kept as UNKNOWN__ until the schema's
 * values are added here, before UNKNOWN__.
 */
enum class ArticleTypeEnum(val rawValue: String) {
    LATEST_TOPICS_FOR_YOU("LATEST_TOPICS_FOR_YOU"),
    UNKNOWN__("UNKNOWN__");

    companion object {
        val type: EnumType = EnumType("ArticleTypeEnum", knownValues().map { it.rawValue })
        fun knownValues(): Array<ArticleTypeEnum> = arrayOf(LATEST_TOPICS_FOR_YOU)

        /** The value whose rawValue is [rawValue], or UNKNOWN__ for one the app does not know. */
        fun safeValueOf(rawValue: String): ArticleTypeEnum = knownValues().find { it.rawValue == rawValue } ?: UNKNOWN__
    }
}
