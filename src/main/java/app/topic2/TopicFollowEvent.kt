package app.topic2

/**
 * What the topic's follow view model asks of its screen once a follow has gone through: offer the
 * topic selection sheet, or open the For You topics.
 */
sealed class TopicFollowEvent {
    object ShowTopicSelectionBottomSheet : TopicFollowEvent()

    object NavigateToForYouTopicSelection : TopicFollowEvent()
}
