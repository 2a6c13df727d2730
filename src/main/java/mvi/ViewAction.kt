package mvi

/**
 * Marker for an action that a screen's view hands to its view model, or that the view model sends
 * back to the view (see [StateViewModel]).
 */
interface ViewAction
