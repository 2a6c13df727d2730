/*
 * The hub's upcoming events as the calendar part shows them; they are loading while the calendar
 * status is read again.
 */
package cymedex

sealed interface InsiderUpcomingEventsUiState {
    data object Loading : InsiderUpcomingEventsUiState
}
