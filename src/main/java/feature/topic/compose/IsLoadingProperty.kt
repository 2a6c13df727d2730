/*
 * Holds a reusable property reference reading TopicFollowState's loading flag.
 */
package feature.topic.compose

import app.article.state.TopicFollowState
import kotlin.reflect.KProperty1

internal object IsLoadingProperty {
    val value: KProperty1<TopicFollowState, Boolean> = TopicFollowState::isLoading
}
