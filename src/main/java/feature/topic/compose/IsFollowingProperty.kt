/*
 * Holds a reusable property reference reading TopicFollowState's following flag.
 */
package feature.topic.compose

import app.article.state.TopicFollowState
import kotlin.reflect.KProperty1

internal object IsFollowingProperty {
    val value: KProperty1<TopicFollowState, Boolean> = TopicFollowState::isFollowing
}
