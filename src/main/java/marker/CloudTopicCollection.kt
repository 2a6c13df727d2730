/*
 * TagOrTopic variant holding a titled list of ForYouTopic cloud topics.
 */
package marker

import kotlin.collections.ArrayList

data class CloudTopicCollection(
    override val id: String,
    override val title: String,
    val cloudTopics: ArrayList<ForYouTopic>,
) : TagOrTopic
