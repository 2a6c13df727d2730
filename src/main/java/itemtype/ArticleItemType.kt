package itemtype

/** The kind of an article in a collection, by the value its collection type names. */
enum class ArticleItemType(val value: String) {
    STANDARD("standard"),
    PODCAST("podcast"),
    VIDEO("video"),
    INTERACTIVE("interactive");

    companion object {
        fun fromValue(value: String): ArticleItemType? = entries.firstOrNull { it.value.equals(value, ignoreCase = true) }
    }
}
