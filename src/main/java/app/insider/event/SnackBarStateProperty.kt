/*
 * Holds a private property reference for reading snackBarState from InsiderCalendarUiState.
 */
package app.insider.event

import app.insider.calendar.InsiderCalendarUiState

private val SNACK_BAR_STATE = InsiderCalendarUiState::snackBarState
