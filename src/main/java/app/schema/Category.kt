package app.schema

import com.apollographql.apollo.api.EnumType

/**
 * The schema's Category enum: the podcast shows' categories that the podcast list names
 * (app.podcast2.PodcastCatalog); any other value read is kept as UNKNOWN__.
 */
enum class Category(val rawValue: String) {
    DAILY_AND_WEEKLY("DAILY_AND_WEEKLY"),
    SPECIAL_SERIES("SPECIAL_SERIES"),
    THE_ARCHIVE("THE_ARCHIVE"),
    UNKNOWN__("UNKNOWN__");

    companion object {
        val type: EnumType = EnumType("Category", knownValues().map { it.rawValue })
        fun knownValues(): Array<Category> = arrayOf(DAILY_AND_WEEKLY, SPECIAL_SERIES, THE_ARCHIVE)
    }
}
