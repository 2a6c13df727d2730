/*
 * The kind of a collection on a feed; the screens pick a layout by it. UNKNOWN__ stands for a kind
 * the app doesn't know.
 */
package app.model.content

enum class CollectionType(private val typeValue: String? = null) {
    STANDARD,
    COMPACT,
    CAROUSEL,
    VERTICAL,
    AD,
    CONTINUE_LISTENING,
    EDITION_COLLECTION,
    WEEKLY_EDITION_COLLECTION("MiveViaCollection"),
    FEATURED_INSIDER_EVENT,
    FEATURED_VIDEO_COLLECTION,
    HOME_EMBED_COLLECTION,
    MIXED_EPISODE_CAROUSEL,
    PODCAST_CAROUSEL,
    QUICK_LINKS,
    SHOW_LIST,
    SPECIAL_COLLECTION,
    TAKEOVER_COLLECTION,
    TOPICAL_LISTS,
    TOPICS_YOU_FOLLOW,
    TOP_STORIES,
    TWIB_COLLECTION,
    TWIB_PODCAST_COLLECTION,
    UNEXPECTED_READS_COLLECTION,
    VERTICAL_VIDEO_COLLECTION,
    UNKNOWN__,
    ;

    /**
     * The kind as the article screen's pages read it (param_collection_type): the weekly edition's
     * is "MiveViaCollection", which its pages compare with; the others are named as they stand.
     */
    val value: String get() = typeValue ?: name

    companion object {
        /** The kind named [value] (a link's collectionType, for instance), null for a name the app doesn't know. */
        fun findByValue(value: String): CollectionType? = entries.firstOrNull { it.name == value }
    }
}
