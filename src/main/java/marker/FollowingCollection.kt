/*
 * Titled list of ForYouTopic entries, the same shape as EditorsPickCollection.
 */
package marker

import kotlin.collections.ArrayList

data class FollowingCollection(
    val id: String,
    val title: String,
    val description: String = "",
    val topics: ArrayList<ForYouTopic>,
)
