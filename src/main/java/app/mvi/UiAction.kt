package app.mvi

/**
 * Marker for the actions a screen sends to its BaseMviViewModel.
 */
interface UiAction
