package app.mvi

/**
 * Marker for the state a screen's view model holds and exposes.
 */
interface UiState
