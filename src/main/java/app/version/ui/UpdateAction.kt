package app.version.ui

import app.mvi.UiAction

/**
 * What the version update screen sends to its view model.
 */
sealed class UpdateAction : UiAction

/** Retry after an error: fetch the update request again. */
object AirshipDebugState : UpdateAction()

/** The dismiss button was pressed. */
object AdTracker : UpdateAction()
