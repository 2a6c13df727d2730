/*
 * Holds a reusable reference to the isGiftEnabled flag of EventDetailUiState.
 */
package app.insider.event

import insider.event.EventDetailUiState

import kotlin.reflect.KProperty1

internal val isGiftEnabledProperty: KProperty1<EventDetailUiState, Boolean> = EventDetailUiState::isGiftEnabled
