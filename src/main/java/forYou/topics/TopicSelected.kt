/*
 * Defines a hint holder subtype wrapping a single selected topic item.
 */
package forYou.topics

import app.collections.SelectedTopicItem

data class TopicSelected(val topicItem: SelectedTopicItem) : HintHolder()
