package app.mvi

/**
 * Marker for the one-off events a BaseMviViewModel sends out to its screen.
 */
interface UiEvent
