/*
 * Titled collection of TagOrTopic entries, with the description defaulting to an empty string.
 */
package marker

import kotlin.collections.ArrayList

data class AllTopicsListCollection(
    val id: String,
    val title: String,
    val description: String = "",
    val topicCollections: ArrayList<TagOrTopic>,
)
