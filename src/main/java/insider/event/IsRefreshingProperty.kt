/*
 * Keeps one shared reflective reference to the isRefreshing property of EventDetailUiState.
 */
package insider.event

import kotlin.reflect.KProperty1

internal object IsRefreshingProperty {
    val reference: KProperty1<EventDetailUiState, Boolean> = EventDetailUiState::isRefreshing
}
