/*
 * The state of the Insider calendar extensions that the video home, the home tabs and the event
 * screen share: whether the calendar feature is on, and which of the two calendar dialogs is up.
 */
package app.insider.calendar

import app.snackbar.SnackBarState
import com.airbnb.mvrx.MavericksState

data class InsiderCalendarUiState(
    val calendarState: CalendarState = CalendarState(),
    /** The message that the Insider page's snackbar shows (a calendar or follow outcome), or null. */
    val snackbarState: SnackBarState? = null,
) : MavericksState

/**
 * isEnabled: the remote flag of the Insider calendar feature; showPermissionDialog: the dialog that
 * asks for calendar access; showNotPresentDialog: the dialog saying no calendar app was found.
 */
data class CalendarState(
    val isEnabled: Boolean = false,
    val showPermissionDialog: Boolean = false,
    val showNotPresentDialog: Boolean = false,
)
