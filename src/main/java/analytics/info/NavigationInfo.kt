/*
 * Describes how content was reached and converts it to an analytics map; toMap turns nulls into 0
 * or "" and then strips those values.
 */
package analytics.info

data class NavigationInfo(
    val contentSource: String,
    val previousPage: String,
    val collectionPosition: Int? = null,
    val contentPosition: Int? = null,
    val navigationTabName: String? = null,
    val navigationTabPosition: Int? = null,
    val action: String = "") {
    /**
     * Copies with only the collection position changed; the receiver stays unchanged.
     */
    fun withCollectionPosition(collectionPosition: Int?): NavigationInfo {
        return copy(collectionPosition = collectionPosition)
    }

    fun toMap(): Map<String, Any> {
        val map = mapOf(
            "navigation_content_source" to contentSource,
            "navigation_previous_page" to previousPage,
            "navigation_collection_position" to (collectionPosition ?: 0),
            "navigation_content_position" to (contentPosition ?: 0),
            "navigation_action" to action,
            "navigation_tab_name" to (navigationTabName ?: ""),
            "navigation_tab_position" to (navigationTabPosition ?: 0))
        // This also drops genuine zeros and empty strings, e.g. a contentPosition of 0 or an empty
        // contentSource leaves no key.
        return map.filterValues { it != 0 }.filterValues { it != "" }
    }
}
