/*
 * The display settings page's state: the option shown as selected (0 follows the device, 1 is
 * light, 2 is dark).
 */
package app.settings.display

import app.mvi.UiState

data class SettingDisplayUiState(val selectedOption: Int = 0) : UiState

/** The reader picked [value] on the display settings page. */
data class SettingDisplayAction(val value: Int) : app.mvi.ViewAction

/** The night mode to apply: AppCompatDelegate's 1 (no) or 2 (yes), or -1 to follow the system. */
data class SettingDisplayEvent(val mode: Int)
