/*
 * Holds a reusable property reference reading the native topic UI state from ScreenState.
 */
package feature.topic.compose

import app.article.state.ScreenState
import feature.topic.TopicUiState
import kotlin.reflect.KProperty1

internal object NativeTopicStateProperty {
    val value: KProperty1<ScreenState, TopicUiState> = ScreenState::nativeTopicState
}
