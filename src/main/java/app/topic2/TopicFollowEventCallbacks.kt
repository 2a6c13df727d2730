package app.topic2

/**
 * Callbacks for TopicFollowEvents, one per TopicFollowEvent case handled there.
 */
internal data class TopicFollowEventCallbacks(
    val onOpenBottomSheet: () -> Unit,
    val onNavigateToForYouTopics: () -> Unit,
)
