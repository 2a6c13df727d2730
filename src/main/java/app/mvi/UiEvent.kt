package app.mvi

/**
 * Marker for the one-off events a view model sends its screen, such as navigation.
 */
interface UiEvent
