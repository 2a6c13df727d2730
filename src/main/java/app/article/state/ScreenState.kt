package app.article.state

/**
 * The topic screen's state, which the topic view model and the screen's property references name
 * ScreenState: the built app.topic2.TopicState.
 */
typealias ScreenState = app.topic2.TopicState
