/*
 * The text size page's state once the stored scale is read: the scale its slider and sample show.
 */
package app.settings

import app.mvi.UiState
import app.textscale.TextScale

data class TextScaleUiState(val textScale: TextScale) : UiState
