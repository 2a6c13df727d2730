package mvi

/**
 * Marker for the state that a screen's view model exposes to its view (a splash, sign-in,
 * version-update or web view screen's state, or a screen state that a provider builds a view
 * model for).
 */
interface ViewState
