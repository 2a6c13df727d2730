package app.schema

import com.apollographql.apollo.api.EnumType

/**
 * The schema's ContentType enum (the class name carries a suffix, as another class already holds the
 * name). No file of the tree names one of its values, so each value read is kept as UNKNOWN__
 * until the schema's values are added here, before UNKNOWN__.
 */
enum class ContentType2(val rawValue: String) {
    // The types of the menu's links (the masthead's url.type), as the menu's items name them
    // (core.model.menu.MenuItemType).
    TOPIC("TOPIC"),
    ARTICLE("ARTICLE"),
    SECTION("SECTION"),
    WEEKLY_EDITION("WEEKLY_EDITION"),
    SPECIAL_REPORT("SPECIAL_REPORT"),
    TWIB("TWIB"),
    HOME("HOME"),
    PAGE("PAGE"),
    UNKNOWN__("UNKNOWN__");

    companion object {
        val type: EnumType = EnumType("ContentType", knownValues().map { it.rawValue })
        fun knownValues(): Array<ContentType2> = arrayOf(TOPIC, ARTICLE, SECTION, WEEKLY_EDITION, SPECIAL_REPORT, TWIB, HOME, PAGE)
        fun safeValueOf(rawValue: String): ContentType2 =
            entries.find { it.rawValue == rawValue } ?: UNKNOWN__
    }
}
