/*
 * Holds a private property reference for reading helpPageUrl from EventDetailUiState.
 */
package app.insider.event

private val HELP_PAGE_URL = EventDetailUiState::helpPageUrl
