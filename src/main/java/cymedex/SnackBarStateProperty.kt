/*
 * Property reference to CymeDexUiState.snackBarState, usable as a getter function.
 */
package cymedex

internal val snackBarStateProperty = CymeDexUiState::snackBarState
