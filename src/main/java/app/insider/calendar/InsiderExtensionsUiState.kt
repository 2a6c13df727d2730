/*
 * Mavericks state holding an optional snackbar, the insider sections state and the calendar UI
 * state.
 */
package app.insider.calendar

import app.insider.calendar.state.InsiderCalendarUiState
import app.snackbar.SnackBarState
import com.airbnb.mvrx.MavericksState as UiState
/**
 * By default there is no snackbar, sections are Gone, and all three calendar flags are false.
 */
internal data class InsiderExtensionsUiState(
    val snackBarState: SnackBarState? = null,
    val insiderSectionsState: InsiderSectionsState = InsiderSectionsState.Gone,
    val calendarUiState: InsiderCalendarUiState = InsiderCalendarUiState(false, false, false)
) : UiState
