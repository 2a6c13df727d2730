/*
 * Holds a reusable property reference reading ScreenState's refreshing flag.
 */
package feature.topic.compose

import app.article.state.ScreenState
import kotlin.reflect.KProperty1

internal object IsRefreshingProperty {
    val value: KProperty1<ScreenState, Boolean> = ScreenState::isRefreshing
}
