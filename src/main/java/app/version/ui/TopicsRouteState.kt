package app.version.ui

import app.mvi.UiState

/**
 * State of the version update screen: loading, failed, or loaded with the update to show.
 */
sealed class TopicsRouteState : UiState

/** The update request is being fetched. */
object UpdateLoadingState : TopicsRouteState()

/** Fetching the update request failed; the screen offers a retry. */
object UpdateErrorState : TopicsRouteState()
