/*
 * Wraps one TextScale as a SettingsState that TextScaleReducer returns whole.
 */
package app.settings3

import app.textscale.TextScale

data class TextScaleUIState(
    val textScale: TextScale,
) : SettingsState()
