package app.settings3

import app.mvi.UiEvent

/**
 * Where the settings screen is asked to go: a paywall, the browser or an in-app web view.
 */
abstract class NavigationEvent : UiEvent
