/*
 * Holds a reusable property reference reading ScreenState's isHomeTabTopic flag.
 */
package feature.topic.compose

import app.article.state.ScreenState
import kotlin.reflect.KProperty1

internal object IsHomeTabTopicProperty {
    val value: KProperty1<ScreenState, Boolean> = ScreenState::isHomeTabTopic
}
