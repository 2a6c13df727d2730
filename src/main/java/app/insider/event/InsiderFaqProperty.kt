/*
 * Holds a private property reference for reading insiderFaq from EventDetailUiState.
 */
package app.insider.event

import insider.event.EventDetailUiState

private val INSIDER_FAQ = EventDetailUiState::insiderFaq
