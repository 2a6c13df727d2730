package app.mvi

/**
 * Marker for the actions a view hands to its view model.
 */
interface ViewAction
