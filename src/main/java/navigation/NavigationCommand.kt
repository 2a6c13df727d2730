package navigation

import app.mvi.UiAction

/**
 * Where the main screen is asked to go next: an edition, an episode page, a paywall, a podcast
 * episode to play.
 */
interface NavigationCommand : UiAction
