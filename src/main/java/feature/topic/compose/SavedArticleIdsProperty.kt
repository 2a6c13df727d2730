/*
 * Exposes TopicState's savedArticleIds as an extension property by delegating to that property.
 */
package feature.topic.compose

import app.topic2.TopicState

val TopicState.savedArticleIds by TopicState::savedArticleIds
