/*
 * Property reference to CymeDexUiState.sectionsState, usable as a getter function.
 */
package cymedex

internal val sectionsStateProperty = CymeDexUiState::sectionsState
