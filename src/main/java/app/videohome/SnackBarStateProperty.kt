/*
 * Holds a property reference to VideoHomeUiState.snackBarState so that field can be read by
 * reference.
 */
package app.videohome

object SnackBarStateProperty {
    val snackBarStateProperty = VideoHomeUiState::snackBarState
}
