package app.article.state

/**
 * What the topic follow view model tells its screen: the error dialog was dismissed, or its retry
 * asks the screen to load again.
 */
sealed interface TopicFollowViewEvent {
    object Dismiss : TopicFollowViewEvent

    object RetryLoadingScreen : TopicFollowViewEvent
}
