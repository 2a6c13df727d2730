/*
 * Holds a reusable property reference reading the native topic UI state from ScreenState.
 */
package feature.topic.compose

import app.article.state.ScreenState
import app.topic2.TopicMessageBase
import kotlin.reflect.KProperty1

internal object NativeTopicStateProperty {
    val value: KProperty1<ScreenState, TopicMessageBase> = ScreenState::nativeTopicState
}
