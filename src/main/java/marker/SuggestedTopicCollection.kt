/*
 * TagOrTopic variant carrying a titled list of ForYouTopic entries.
 */
package marker

import kotlin.collections.ArrayList

data class SuggestedTopicCollection(
    override val id: String,
    override val title: String,
    val topics: ArrayList<ForYouTopic>,
) : TagOrTopic
