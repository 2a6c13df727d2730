package app.schema

import com.apollographql.apollo.api.EnumType

/**
 * The schema's LeadMediaType enum: the kind of an article's lead media, which
 * app.articles2.ArticleEligibility turns into the article's lead format. Values the tree names are
 * listed; any other value read is kept as UNKNOWN__ until the schema's values are added here, before
 * UNKNOWN__.
 */
enum class LeadMediaType(val rawValue: String) {
    VIDEO("VIDEO"),
    PODCAST("PODCAST"),
    INTERACTIVE("INTERACTIVE"),
    UNKNOWN__("UNKNOWN__");

    companion object {
        val type: EnumType = EnumType("LeadMediaType", knownValues().map { it.rawValue })
        fun knownValues(): Array<LeadMediaType> = arrayOf(VIDEO, PODCAST, INTERACTIVE)

        /** The value whose rawValue is [rawValue], or UNKNOWN__ for one the app does not know. */
        fun safeValueOf(rawValue: String): LeadMediaType = knownValues().find { it.rawValue == rawValue } ?: UNKNOWN__
    }
}
