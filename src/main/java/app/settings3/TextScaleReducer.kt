package app.settings3

import app.textscale.TextScale

/**
 * A reducer that replaces the state with a [TextScaleUIState] holding [textScale].
 *
 * @property textScale The TextScale put into the new state
 */
class TextScaleReducer(private val textScale: TextScale) : (SettingsState) -> SettingsState {
    /**
     * previousState is ignored, so any SettingsState, whatever its type, is replaced entirely.
     */
    override fun invoke(previousState: SettingsState): SettingsState {
        return TextScaleUIState(textScale)
    }
}
