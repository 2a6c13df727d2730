/*
 * Holds a private property reference for reading insiderFaq from EventDetailUiState.
 */
package app.insider.event

private val INSIDER_FAQ = EventDetailUiState::insiderFaq
