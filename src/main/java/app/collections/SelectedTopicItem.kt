/*
 * Holds the data of a tapped topic, before its follow status is known.
 */
package app.collections

data class SelectedTopicItem(
    val slug: String,
    val title: String,
    val collectionTitle: String,
    val collectionPosition: Int,
)
