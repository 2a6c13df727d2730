package app.mvi

/**
 * Marks what a screen sends to its view model: user actions and screen events.
 */
interface ViewAction
