/*
 * Refers to InsiderCalendarUiState's snackBarState, not the hub state's, usable as a getter
 * function.
 */
package cymedex

import app.insider.calendar.InsiderCalendarUiState

internal val calendarSnackBarStateProperty = InsiderCalendarUiState::snackbarState
