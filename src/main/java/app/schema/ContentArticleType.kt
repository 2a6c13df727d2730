package app.schema

import com.apollographql.apollo.api.EnumType

/**
 * The schema's ArticleType enum, the kind of an article as its content identity gives it (the
 * class name differs, as ArticleType holds the Article object type). Its values are the strings
 * that article.ContentIdentityArticleType says the API uses; any other value read is kept as
 * UNKNOWN__.
 */
enum class ContentArticleType(val rawValue: String) {
    COLUMN("COLUMN"),
    IN_BRIEF("IN_BRIEF"),
    LEADER("LEADER"),
    OTHER("OTHER"),
    UNKNOWN__("UNKNOWN__");

    companion object {
        val type: EnumType = EnumType("ArticleType", knownValues().map { it.rawValue })
        fun knownValues(): Array<ContentArticleType> = arrayOf(COLUMN, IN_BRIEF, LEADER, OTHER)
        fun safeValueOf(rawValue: String): ContentArticleType =
            knownValues().find { it.rawValue == rawValue } ?: UNKNOWN__
    }
}
