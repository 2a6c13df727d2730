/*
 * Holds a reusable property reference reading ScreenState's isRootLevelTopic flag.
 */
package feature.topic.compose

import app.article.state.ScreenState
import kotlin.reflect.KProperty1

internal object IsRootLevelTopicProperty {
    val value: KProperty1<ScreenState, Boolean> = ScreenState::isRootLevelTopic
}
