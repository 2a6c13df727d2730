package app.version.ui

import app.mvi.UiEvent

/**
 * Navigation the version update view model asks the screen's host for.
 */
sealed class NavigationEvent : UiEvent

/** Close the version update screen. */
object AudioModeButtons : NavigationEvent()
