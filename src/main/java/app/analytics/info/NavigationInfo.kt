/*
 * Describes where the user came from and what they tapped, and turns that into an analytics map
 * holding only the fields with real values.
 */
package app.analytics.info

data class NavigationInfo(
    val contentSource: String,
    val previousPage: String,
    val collectionPosition: Int? = null,
    val contentPosition: Int? = null,
    val navigationTabName: String? = null,
    val navigationTabPosition: Int? = null,
    val action: String = "",
) {

  fun toMap(): Map<String, Any> {
    // Nulls first become 0 or an empty string, so the filters after this map drop them. An
    // explicit 0 is dropped the same way: contentPosition = 0 yields no
    // navigation_content_position key.
    return mapOf<String, Any>(
        "navigation_content_source" to contentSource,
        "navigation_previous_page" to previousPage,
        "navigation_collection_position" to (collectionPosition ?: 0),
        "navigation_content_position" to (contentPosition ?: 0),
        "navigation_action" to action,
        "navigation_tab_name" to (navigationTabName ?: ""),
        "navigation_tab_position" to (navigationTabPosition ?: 0),
    )
        // Unset positions and empty strings are left out.
        .filter { (_, value) -> value != 0 }
        .filter { (_, value) -> value != "" }
  }
}
