package app.weekly

import app.mvi.ViewAction

/**
 * One-off events of the weekly edition screen: navigation and playback it asks its host for.
 */
abstract class ViewerEvent : ViewAction
