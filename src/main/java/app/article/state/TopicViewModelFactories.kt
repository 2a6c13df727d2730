package app.article.state

/**
 * Makes the topic page's view model from its first state: the topic fragment holds one, which the
 * app's graph gives it, and TopicViewModel's Mavericks factory asks it.
 */
fun interface TopicViewModelFactory {
    fun create(state: ScreenState): TopicViewModel
}

/** Makes the topic page's follow view model from its first state, as TopicViewModelFactory does. */
fun interface TopicFollowViewModelFactory {
    fun createSession(state: TopicFollowState): TopicFollowViewModel
}
