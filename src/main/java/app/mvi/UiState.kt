package app.mvi

/**
 * Marker for the state a BaseMviViewModel holds and a screen renders.
 */
interface UiState
