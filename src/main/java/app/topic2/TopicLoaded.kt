/*
 * An event carrying the loaded TopicUiModel, which TopicEvents hands to the topicLoaded callback.
 */
package app.topic2

import topic.ui.TopicUiModel

internal data class TopicLoaded(
    val topic: TopicUiModel,
) : TopicEventBase()
