/*
 * Base of the weekly edition screen's navigation events, dispatched as view actions.
 */
package app.coroutine4

import app.mvi.ViewAction

abstract class NavigationEvent : ViewAction
