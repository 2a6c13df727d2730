/*
 * Holds a private property reference for reading helpPageUrl from EventDetailUiState.
 */
package app.insider.event

import insider.event.EventDetailUiState

private val HELP_PAGE_URL = EventDetailUiState::helpPageUrl
