package app.mvi

/**
 * Marker for what a screen sends its view model to handle.
 */
interface UiAction
