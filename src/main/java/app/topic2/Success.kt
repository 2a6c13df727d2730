/*
 * Wraps a TopicUiModel as the success variant of TopicMessageBase.
 */
package app.topic2

import topic.ui.TopicUiModel

data class Success(val state: TopicUiModel) : TopicMessageBase()
