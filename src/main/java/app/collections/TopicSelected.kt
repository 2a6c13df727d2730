/*
 * A tab action that carries the single selected topic item.
 */
package app.collections

data class TopicSelected(val topicItem: SelectedTopicItem) : TabAction()
