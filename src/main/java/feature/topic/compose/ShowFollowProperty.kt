/*
 * Exposes TopicFollowState's showFollow as an extension property by delegating to that property.
 */
package feature.topic.compose

import app.article.state.TopicFollowState

val TopicFollowState.showFollow by TopicFollowState::showFollow
