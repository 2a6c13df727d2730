/*
 * The text size page's states and action (app.settings3.SettingsViewModel): the state before the
 * stored scale is read, and the reader's pick of a scale on the slider.
 */
package app.settings3

import app.mvi.UiState
import app.mvi.ViewAction
import app.textscale.TextScale

/** Before the stored text scale is read: the page shows nothing. */
object SettingsInitialState : UiState

/** The reader moved the slider to [textScale]. */
data class UpdateTextScale(val textScale: TextScale) : ViewAction
